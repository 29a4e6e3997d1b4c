// Stand-in for AppLovin MAX's error type (an ad service, not rebuilt here); the blank ads never fail.
package com.applovin.mediation;

public interface MaxError {
}
