// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.Legend): not the library.
// The stand-in chart draws no legend; only the enabled flag is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
