package com.valsato.healthmanager.domain.http;

/**
 * The same callback as Callback2, under the name some Api methods use (a distinct type, so that the overloads of
 * DoctorApi that differ only in it still resolve).
 */
public abstract class Callback3<T> extends Callback2<T> {
}
