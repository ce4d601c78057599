package com.lanvatro.samsungtv.remotecontrol.model;

/**
 * One row of the IR code database: the code of one key of one model.
 */
public class SamsungIRModel {
    private final String brand;
    /**
     * The model name.
     */
    private final String model;
    /**
     * The key name, e.g. "Power".
     */
    private final String button;
    /**
     * The carrier frequency in Hz, as text.
     */
    private final String frequency;
    /**
     * On/off durations in microseconds, comma-separated.
     */
    private final String pattern;

    public SamsungIRModel(String brand, String model, String button, String frequency, String pattern) {
        this.brand = brand;
        this.model = model;
        this.button = button;
        this.frequency = frequency;
        this.pattern = pattern;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getButton() {
        return button;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getPattern() {
        return pattern;
    }
}
