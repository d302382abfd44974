package com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.pojo;

/**
 * One entry of the ethnicity drop-down: the code stored with the record and the label shown.
 */
public class Ethnicity {

    private int value;

    private String label;

    public Ethnicity(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return label;
    }
}
