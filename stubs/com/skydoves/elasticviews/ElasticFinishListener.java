// Small replacement for the elasticviews library, which no registry here serves.
package com.skydoves.elasticviews;

public interface ElasticFinishListener {
    void onFinished();
}
