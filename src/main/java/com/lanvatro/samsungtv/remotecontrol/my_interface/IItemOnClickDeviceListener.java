/*
 * Receives the current adapter position of a tapped device row.
 */
package com.lanvatro.samsungtv.remotecontrol.my_interface;

public interface IItemOnClickDeviceListener {
    void onClickListener(int position);
}
