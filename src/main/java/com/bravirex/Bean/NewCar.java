package com.bravirex.Bean;

/**
 * Posted on EventBus when a plate is recognised that the history did not hold yet.
 */
public class NewCar {
    private String isNew;

    public NewCar(String isNew) {
        this.isNew = isNew;
    }
}
