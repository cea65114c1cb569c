package com.mivorio.dev471849.app429974;

/**
 * A weight below 0 asks InterstitialChooser for an automatic share.
 */
abstract class WeightedNetwork {
    final int weight;
    final String name;

    public WeightedNetwork(int weight, String name) {
        this.weight = weight;
        this.name = name;
    }

    abstract InterstitialHelperBase createHelper();

}
