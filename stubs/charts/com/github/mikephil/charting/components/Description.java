// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.Description): not the library.
// The stand-in chart draws no description; only the enabled flag is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
