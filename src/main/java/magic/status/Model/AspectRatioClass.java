package magic.status.Model;

/**
 * The crop ratio of one template image, read from its "aspect" object.
 */
public class AspectRatioClass {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
