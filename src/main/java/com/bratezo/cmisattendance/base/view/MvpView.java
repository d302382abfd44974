/*
 * Empty marker interface with no methods to implement.
 */
package com.bratezo.cmisattendance.base.view;

public interface MvpView {

}
