package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's brightness filter: keeps its brightness (-1 to 1, 0 unchanged).
 */
public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness = 0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getBrightness() {
        return brightness;
    }
}
