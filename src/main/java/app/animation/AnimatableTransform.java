/*
 * Turns a layer's transform description into live keyframe animations and combines their current
 * values into one android.graphics.Matrix. The constructor creates an animation for each property
 * the description carries. addAnimationsTo hands them to a layer, and setProgress moves each
 * present one to the same progress. setValueCallback attaches a callback to a property, and when
 * that property was absent it first creates a fixed-value slot for the callback to drive.
 * getMatrix and getMatrixForRepeater both rebuild and return the same transformMatrix instance, so
 * a caller that keeps the result sees it change on the next call to either method.
 */
package app.animation;

import static android.graphics.Matrix.MPERSP_2;
import static android.graphics.Matrix.MSCALE_X;
import static android.graphics.Matrix.MSCALE_Y;
import static android.graphics.Matrix.MSKEW_X;
import static android.graphics.Matrix.MSKEW_Y;

import com.airbnb.lottie.LottieProperty;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;

import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Collections;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

/**
 * Holds one nullable slot per transform property. A null anchor point, position, scale, rotation
 * or skew slot is simply left out when the matrix is built.
 */
public final class AnimatableTransform {
    /**
     * Created once and reset at the start of each getMatrix or getMatrixForRepeater call. Both
     * methods return this object rather than a copy.
     */
    public final Matrix transformMatrix;
    /**
     * A nine-entry scratch array laid out in android.graphics.Matrix value order. It is non-null
     * exactly when the three skew scratch matrices are.
     */
    public float[] matrixValues;
    public BaseKeyframeAnimation anchorPoint, position, scale, rotation;
    /**
     * Created with a cast to FloatKeyframeAnimation, so getMatrix can read plain floats through
     * getFloatValue.
     */
    public FloatKeyframeAnimation skew, skewAngle;
    public BaseKeyframeAnimation opacity, startOpacity, endOpacity;
    /**
     * Scratch matrices and value array for the skew step. They are allocated only when the
     * transform data carries skew or a skew callback adds it, and getMatrix reuses them on every
     * call.
     */
    public Matrix skewMatrix1;
    public Matrix skewMatrix2;
    public Matrix skewMatrix3;

    public AnimatableTransform(com.airbnb.lottie.model.animatable.AnimatableTransform transform) {
        transformMatrix = new Matrix();
        // A property whose description is null leaves its slot null, and the matching step is
        // skipped later.
        anchorPoint = transform.getAnchorPoint() == null ? null : transform.getAnchorPoint().createAnimation();
        position = transform.getPosition() == null ? null : transform.getPosition().createAnimation();
        scale = transform.getScale() == null ? null : transform.getScale().createAnimation();
        rotation = transform.getRotation() == null ? null : transform.getRotation().createAnimation();
        skew = transform.getSkew() == null ? null : (FloatKeyframeAnimation)transform.getSkew().createAnimation();

        // Scratch space is tied to skew alone. A skewAngle without skew allocates nothing, because
        // getMatrix reads skewAngle only inside the skew branch.
        if (skew != null) {
            skewMatrix1 = new Matrix();
            skewMatrix2 = new Matrix();
            skewMatrix3 = new Matrix();
            matrixValues = new float[9];
        } else {
            skewMatrix1 = null;
            skewMatrix2 = null;
            skewMatrix3 = null;
            matrixValues = null;
        }

        skewAngle = transform.getSkewAngle() == null ? null : (FloatKeyframeAnimation)transform.getSkewAngle().createAnimation();

        // Unlike the other slots, opacity has no else branch, so when it is absent it keeps the
        // field default of null.
        if (transform.getOpacity() != null) {
            opacity = transform.getOpacity().createAnimation();
        }
        if (transform.getStartOpacity() != null) {
            startOpacity = transform.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }
        if (transform.getEndOpacity() != null) {
            endOpacity = transform.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    public final void addAnimationsTo(BaseLayer layer) {
        // Registers every slot with the layer in a fixed order, including any slot that is null.
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAngle);
    }

    /**
     * Pushes one progress value to every present slot. getMatrix reads the slot values afterwards,
     * so call this first.
     */
    public final void setProgress(float progress) {
        if (opacity != null) {
            opacity.setProgress(progress);
        }
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
        if (scale != null) {
            scale.setProgress(progress);
        }
        if (rotation != null) {
            rotation.setProgress(progress);
        }
        if (skew != null) {
            skew.setProgress(progress);
        }
        if (skewAngle != null) {
            skewAngle.setProgress(progress);
        }
    }

    /**
     * Returns true when the property is one of the transform properties handled here. A missing
     * anchor point, position, scale, rotation or opacity slot is replaced by a StaticKeyframe
     * around a starting value, such as the origin for points or 0 for rotation. The callback then
     * computes the slot's value from it.
     */
    public final boolean setValueCallback(LottieValueCallback callback, Object property) {
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticKeyframe(callback, new PointF());
                return true;
            }
            anchorPoint.setValueCallback(callback);
            return true;
        }

        if (property == LottieProperty.TRANSFORM_POSITION) {
            if (position == null) {
                position = new StaticKeyframe(callback, new PointF());
                return true;
            }
            position.setValueCallback(callback);
            return true;
        }

        // X and Y position callbacks apply only when position is split by dimension. Otherwise
        // control falls through to the remaining checks.
        if (property == LottieProperty.TRANSFORM_POSITION_X) {
            if (position instanceof SplitDimensionPathKeyframeAnimation) {
                ((SplitDimensionPathKeyframeAnimation)position).setXValueCallback(callback);
                return true;
            }
        }

        if (property == LottieProperty.TRANSFORM_POSITION_Y) {
            if (position instanceof SplitDimensionPathKeyframeAnimation) {
                ((SplitDimensionPathKeyframeAnimation)position).setYValueCallback(callback);
                return true;
            }
        }

        if (property == LottieProperty.TRANSFORM_SCALE) {
            if (scale == null) {
                scale = new StaticKeyframe(callback, new ScaleXY());
                return true;
            }
            scale.setValueCallback(callback);
            return true;
        }

        if (property == LottieProperty.TRANSFORM_ROTATION) {
            if (rotation == null) {
                rotation = new StaticKeyframe(callback, 0f);
                return true;
            }
            rotation.setValueCallback(callback);
            return true;
        }

        if (property == Integer.valueOf(3)) {
            if (opacity == null) {
                // This slot starts from an Integer 100, while the start and end opacity slots
                // below start from a Float 100f. Code reading these values must cast accordingly.
                opacity = new StaticKeyframe(callback, 100);
                return true;
            }
            opacity.setValueCallback(callback);
            return true;
        }

        if (property == LottieProperty.TRANSFORM_START_OPACITY) {
            if (startOpacity == null) {
                startOpacity = new StaticKeyframe(callback, 100f);
                return true;
            }
            startOpacity.setValueCallback(callback);
            return true;
        }

        if (property == LottieProperty.TRANSFORM_END_OPACITY) {
            if (endOpacity == null) {
                endOpacity = new StaticKeyframe(callback, 100f);
                return true;
            }
            endOpacity.setValueCallback(callback);
            return true;
        }

        // Skew slots are keyframe lists, so a missing one becomes a single keyframe at 0 before
        // the callback is attached; a new skew also gets the scratch space getMatrix needs.
        if (property == LottieProperty.TRANSFORM_SKEW) {
            if (skew == null) {
                skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
                skewMatrix1 = new Matrix();
                skewMatrix2 = new Matrix();
                skewMatrix3 = new Matrix();
                matrixValues = new float[9];
            }
            skew.setValueCallback(callback);
            return true;
        }

        if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
            if (skewAngle == null) {
                skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }
            skewAngle.setValueCallback(callback);
            return true;
        }

        // Any other property is left untouched and reported as not handled.
        return false;
    }

    /**
     * Zeroes the shared 3x3 value array. This is only valid when the array was allocated, that is,
     * when the transform has skew.
     */
    public final void clearMatrixValues() {
        for (int i = 0; i < 9; ++i) {
            matrixValues[i] = 0;
        }
    }

    /**
     * Builds the matrix with pre-multiplications, so a point is transformed in the reverse of the
     * code order: subtract the anchor point, then scale, skew, rotate, and finally add the
     * position. For anchor (10, 10), scale 2 and position (100, 0), the point (10, 10) goes to (0,
     * 0), stays (0, 0) after scaling, and ends at (100, 0).
     */
    public final Matrix getMatrix() {
        // The reset comes first because the same matrix is reused across calls and each step below
        // only multiplies onto it.
        transformMatrix.reset();

        if (position != null) {
            PointF position = (PointF)this.position.getValue();
            // Zero translations, zero rotation and unit scale are skipped, which leaves the matrix
            // unchanged for those steps.
            if (position != null && (position.x != 0 || position.y != 0)) {
                transformMatrix.preTranslate(position.x, position.y);
            }
        }
        if (rotation != null) {
            float rotation;
            // A rotation slot created by setValueCallback is a StaticKeyframe whose value comes
            // back boxed. Keyframe-backed slots are read as a primitive float instead.
            if (this.rotation instanceof StaticKeyframe) {
                rotation = (Float)this.rotation.getValue();
            } else {
                FloatKeyframeAnimation rotationList = (FloatKeyframeAnimation) this.rotation;
                rotation = rotationList.getFloatValue();
            }

            if (rotation != 0f) {
                transformMatrix.preRotate(rotation);
            }
        }
        if (skew != null) {
            // With no skewAngle, the cosine and sine fall back to 0 and 1. These are the values an
            // angle of 0 would give, since the argument becomes 90 degrees.
            float mCos = skewAngle == null ? 0 : (float)Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
            float mSin = skewAngle == null ? 1 : (float)Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));
            // The shear factor is the tangent of the skew in degrees, so a skew of 45 gives 1.
            float aTan = (float)Math.tan(Math.toRadians(skew.getFloatValue()));

            // Rotate onto the skew axis, shear, then rotate back.
            clearMatrixValues();
            matrixValues[MSCALE_X] = mCos;
            matrixValues[MSKEW_X] = mSin;
            matrixValues[MSKEW_Y] = -mSin;
            matrixValues[MSCALE_Y] = mCos;
            matrixValues[MPERSP_2] = 1;
            skewMatrix1.setValues(matrixValues);

            clearMatrixValues();
            matrixValues[MSCALE_X] = 1;
            matrixValues[MSKEW_Y] = aTan;
            matrixValues[MSCALE_Y] = 1;
            matrixValues[MPERSP_2] = 1;
            skewMatrix2.setValues(matrixValues);

            clearMatrixValues();
            matrixValues[MSCALE_X] = mCos;
            matrixValues[MSKEW_X] = -mSin;
            matrixValues[MSKEW_Y] = mSin;
            matrixValues[MSCALE_Y] = mCos;
            matrixValues[MPERSP_2] = 1;
            skewMatrix3.setValues(matrixValues);

            // preConcat forms the product skewMatrix3 × skewMatrix2 × skewMatrix1, so skewMatrix1
            // acts first on a point. With skew 45 and angle 0 (cosine about 0), the point (0, 1)
            // goes to (1, 0), then to (1, 1), then to (-1, 1), which shifts x by -y. setValues
            // overwrites the scratch matrices on every call, so these in-place products never
            // build up across calls.
            skewMatrix2.preConcat(skewMatrix1);
            skewMatrix3.preConcat(skewMatrix2);
            transformMatrix.preConcat(skewMatrix3);
        }
        if (scale != null) {
            ScaleXY scaleXY = (ScaleXY)this.scale.getValue();
            if (!(scaleXY.getScaleX() == 1 && scaleXY.getScaleY() == 1)) {
                transformMatrix.preScale(scaleXY.getScaleX(), scaleXY.getScaleY());
            }
        }
        if (anchorPoint != null) {
            PointF anchorPoint = (PointF)this.anchorPoint.getValue();
            if (anchorPoint != null && (anchorPoint.x != 0 || anchorPoint.y != 0)) {
                transformMatrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }

        return transformMatrix;
    }

    /**
     * Builds the matrix for one repeater copy by scaling each part by amount. Position is
     * multiplied by it, scale is raised to its power, and rotation is multiplied by it and turned
     * about the anchor point. Skew plays no part. With amount 2, position (10, 0), scale 1.5 and
     * rotation 30, the copy is translated by (20, 0), scaled by 2.25 and rotated by 60 degrees.
     */
    public final Matrix getMatrixForRepeater(float amount) {
        PointF position = this.position == null ? null : (PointF)this.position.getValue();
        ScaleXY scale = this.scale == null ? null : (ScaleXY)this.scale.getValue();
        transformMatrix.reset();
        if (position != null) {
            transformMatrix.preTranslate(position.x * amount, position.y * amount);
        }
        if (scale != null) {
            double scaleX = Math.pow(scale.getScaleX(), amount);
            double scaleY = Math.pow(scale.getScaleY(), amount);
            transformMatrix.preScale((float)scaleX, (float)scaleY);
        }
        if (rotation != null) {
            float rotation = (Float)this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : (PointF)this.anchorPoint.getValue();
            float anchorX = anchorPoint == null ? 0 : anchorPoint.x;
            float anchorY = anchorPoint == null ? 0 : anchorPoint.y;
            // Because it is pre-applied last, the rotation about the anchor acts first on a point,
            // then the scale, then the translation.
            transformMatrix.preRotate(rotation * amount, anchorX, anchorY);
        }
        return transformMatrix;
    }
}
