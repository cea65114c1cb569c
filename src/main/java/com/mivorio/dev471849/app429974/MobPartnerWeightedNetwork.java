/*
 * WeightedNetwork whose createHelper builds a new MobPartnerInterstitialHelper with a fixed pool
 * id on every call.
 */
package com.mivorio.dev471849.app429974;

final class MobPartnerWeightedNetwork extends WeightedNetwork {
    MobPartnerWeightedNetwork(int weight, String name) {
        super(weight, name);
    }

    @Override
    final InterstitialHelperBase createHelper() {
        return new MobPartnerInterstitialHelper("YOUR_MOBPARTNER_POOL_ID");
    }

}
