// Small replacement for com.amazonaws.auth.CognitoCachingCredentialsProvider (AWS SDK; Cognito
// and S3 can't be had here): the identity pool and region the uploads are made for. Nothing is
// signed locally.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {

    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }
}
