package com.lanvatro.samsungtv.remotecontrol.my_interface;

/**
 * The keys of one page of the IR model test.
 */
public interface IItemOnClickControlTestListener {
    void onClickPower();

    void onClickNoWorking();

    void onClickYesWorking();

    void onClickNextTab();

    void onClickPrevTab();

    void onVolumeUp();

    void onVolumeDown();

    void onChUp();

    void onChDown();
}
