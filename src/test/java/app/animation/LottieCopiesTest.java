/*
 * Runs two Robolectric checks that the app's animation and cache classes behave like Lottie's. The
 * first feeds the same five transform values to the app's AnimatableTransform and to a Lottie
 * TransformKeyframeAnimation, then compares the two 3x3 matrices. The second checks that a
 * CompositeKey hashes like FontCharacter.hashFor, and stores values under keys in CacheHolder's
 * static cache and in a HashMap.
 */
package app.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cache.CacheHolder;
import cache.CompositeKey;

/** The Lottie copies: app/animation (transform and fixed keyframe) and cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LottieCopiesTest {
    @Test
    public void transformBuildsTheSameMatrixAsLottie() {
        // Built from a Lottie model made with the no-argument constructor, so the values under
        // test are the ones the callbacks below set.
        com.airbnb.lottie.model.animatable.AnimatableTransform model = new com.airbnb.lottie.model.animatable.AnimatableTransform();
        AnimatableTransform copy = new AnimatableTransform(model);
        // Lottie's own transform needs skew in its model to take a skew callback; the copy's has none
        TransformKeyframeAnimation lottie = new com.airbnb.lottie.model.animatable.AnimatableTransform(null, null, null, null,
                null, null, null, new AnimatableFloatValue(Collections.singletonList(new Keyframe<>(0f))), null).createAnimation();
        // Each row pairs a LottieProperty key with its value, and both transforms get the same
        // pairs in the same order. The two setters take their arguments in opposite orders: value
        // first for setValueCallback, key first for applyValueCallback.
        Object[][] values = {
                {LottieProperty.TRANSFORM_ANCHOR_POINT, new PointF(10, 0)},
                {LottieProperty.TRANSFORM_POSITION, new PointF(100, 0)},
                {LottieProperty.TRANSFORM_SCALE, new ScaleXY(2, 2)},
                {LottieProperty.TRANSFORM_ROTATION, 90f},
                {LottieProperty.TRANSFORM_SKEW, 30f}};
        for (Object[] value : values) {
            copy.setValueCallback(new LottieValueCallback<>(value[1]), value[0]);
            lottie.applyValueCallback(value[0], new LottieValueCallback<>(value[1]));
        }
        // The anchor (10,0) is first moved to the origin, which scaling by 2, rotating by 90 and
        // skewing all leave in place, and the position then moves it to (100,0).
        float[] point = {10, 0};
        copy.getMatrix().mapPoints(point);
        assertArrayEquals(new float[] {100, 0}, point, 0.001f); // the anchor lands on the position
        // getValues copies all nine entries, so translation, scale, rotation and skew must all
        // agree within 0.001.
        float[] expected = new float[9];
        float[] actual = new float[9];
        lottie.getMatrix().getValues(expected);
        copy.getMatrix().getValues(actual);
        assertArrayEquals(expected, actual, 0.001f);
    }

    @Test
    public void fontCharacterKeyHashesAsLottieAndCompositionCacheKeepsEntries() {
        // The constructor takes style before family, while FontCharacter.hashFor takes family
        // before style, so the same two strings are passed in swapped positions.
        CompositeKey key = new CompositeKey(new ArrayList(), 'A', 12.0, "Regular", "Roboto");
        assertEquals(FontCharacter.hashFor('A', "Roboto", "Regular"), key.hashCode());
        LottieComposition composition = new LottieComposition();
        // A get with the same string must return the very same LottieComposition instance, not
        // just an equal one.
        CacheHolder.instance.cache.put("intro.json", composition);
        assertSame(composition, CacheHolder.instance.cache.get("intro.json"));
        // A second key built from equal arguments must find the entry, which needs equals to agree
        // with the hash checked above.
        HashMap<CompositeKey, String> glyphs = new HashMap<>();
        glyphs.put(key, "A glyph");
        assertEquals("A glyph", glyphs.get(new CompositeKey(new ArrayList(), 'A', 12.0, "Regular", "Roboto")));
    }
}
