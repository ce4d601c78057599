package com.lanvatro.samsungtv.remotecontrol.model;

/**
 * One row of the IR code database: the code of one key of one model.
 */
public class SamsungIRModel {
    private final String brand;
    /**
     * The model name.
     */
    private final String fragment;
    /**
     * The key name, e.g. "Power".
     */
    private final String buttonFragment;
    /**
     * The carrier frequency in Hz, as text.
     */
    private final String frequency;
    /**
     * On/off durations in microseconds, comma-separated.
     */
    private final String pattern;

    public SamsungIRModel(String brand, String fragment, String buttonFragment, String frequency, String pattern) {
        this.brand = brand;
        this.fragment = fragment;
        this.buttonFragment = buttonFragment;
        this.frequency = frequency;
        this.pattern = pattern;
    }

    public String getBrand() {
        return brand;
    }

    public String getFragment() {
        return fragment;
    }

    public String getButtonFragment() {
        return buttonFragment;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getPattern() {
        return pattern;
    }
}
