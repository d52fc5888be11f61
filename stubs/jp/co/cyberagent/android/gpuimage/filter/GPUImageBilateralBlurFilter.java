package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's bilateral (skin-smoothing) blur: keeps its distance normalization factor.
 */
public class GPUImageBilateralBlurFilter extends GPUImageFilter {
    private float distanceNormalizationFactor = 8.0f;

    public void setDistanceNormalizationFactor(float factor) {
        distanceNormalizationFactor = factor;
    }

    public float getDistanceNormalizationFactor() {
        return distanceNormalizationFactor;
    }
}
