/*
 * Stateless static helpers for the quick-select components. They cover string building, conversion
 * between dp, sp and pixels through a Density and its font scale, merging two brushes, mapping
 * attribute names to integer ids, anchor linking and JSON building for constraints, and short
 * sequences of composer group calls. No method reads or writes shared state, so each result
 * depends only on its arguments. Any ordering rules are local to single methods, such as which
 * composer group is started or ended first.
 */
package com.briberel.android.ui.address.quickselectdialog.components;

import checks.NullCheckable;

import logging.Logger;

import runtime.ComposerImpl;

import com.bumptech.glide.c_2;
import com.google.firebase.perf.util.Timer;
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors;
import com.briberel.android.data.model.cartV3.CartV3Label;

import brushes.SolidBrush;
import brushes.BrushSupplier;
import brushes.Brush;

import attributes.AttributeType;

import metrics.MetricRecorder;

import serialization.SerializerHolder;

import tracing.TraceUtils;

import modifiers.ModifierCompanion;
import modifiers.Modifier2;
import modifiers.CombinedModifier;

import java.util.ArrayList;
import java.util.HashMap;

import support.AnchorTarget;
import support.BaselineAnchor;
import support.ConstraintTransformation;
import support.VerticalAnchor;
import support.HorizontalAnchor;
import support.ConstraintHolder;
import support.ConstraintHolderHost;

import org.json.JSONException;
import org.xml.sax.Attributes;

import geometry.OffsetUtils;

import drawing.QueueItem;
import drawing.ItemQueue;
import drawing.ShaderHolder;

import json.JsonObjectWriter;
import json.JsonBuilder;
import json.JsonElement;
import json.JsonFactory;
import json.JsonNumber;

import transform.Transformer;

import units.Density;
import units.DpSizeUtils;
import units.TextUnitUtils;
import units.TextUnitType;

import fontscale.FontScaleConverter;
import fontscale.FontScaleCurve;

import colors.ColorUtils;

import layout.ConstraintScope;

import icons.Icons;

import resources.ResourceColors;

import focus.FocusController;

import text.AnnotatedStringBuilder;

public abstract class QuickSelectComponentUtils {

    /**
     * A null prefix or suffix is appended as the text "null"; for example, (null, "x") gives
     * "nullx".
     */
    public static StringBuilder appendAndReturnBuilder(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }

    /**
     * Unlike the two-part helper, a null part1 throws NullPointerException from the StringBuilder
     * constructor, while a null part2 or part3 is appended as "null".
     */
    public static StringBuilder createBuilderFromTwoStrings(String part1, String part2, String part3) {
        return new StringBuilder(part1).append(part2).append(part3);
    }

    public static void insertAudioTrack(int trackId, HashMap map, String audioKey, int countPosition, String typeKey) {
        // If audioKey equals typeKey, the second put overwrites the first, so only countPosition
        // remains under that key.
        map.put(audioKey, trackId);
        map.put(typeKey, countPosition);
    }

    public static void verifyNullParcelable(NullCheckable nullCheckable) {
        // Returns normally only for null; any non-null argument raises ClassCastException.
        if (nullCheckable != null) {
            throw new ClassCastException();
        }
    }

    public static void insertFalseValues(ComposerImpl getObjectValue, boolean bool, boolean bool1, boolean bool2) {
        getObjectValue.end(bool);
        getObjectValue.end(bool1);
        getObjectValue.end(bool2);
    }

    public static void recordTraceWithMetrics(Timer getDurationMicros, MetricRecorder metricRecorder, MetricRecorder metricRecorder1) {
        // The value is recorded before the second recorder is finished.
        metricRecorder.recordValue(getDurationMicros.a());
        TraceUtils.finish(metricRecorder1);
    }

    public static void appendToBuilderAndLog(JSONException getLocalizedMessage, StringBuilder stringBuilder) {
        // The caller's builder keeps the appended message after the call, and the logged text
        // includes whatever the builder held before.
        stringBuilder.append(getLocalizedMessage.getLocalizedMessage());
        Logger.log(stringBuilder.toString());
    }

    public static String concatenateWithBuilder(String name, String type) {
        // A null name throws NullPointerException, while a null type is appended as "null".
        return new StringBuilder(name).append(type).toString();
    }

    public static void applyConstraintTransformation(ConstraintHolderHost options, ConstraintTransformation constraint) {
        // A null holder on the host throws NullPointerException when its values are read.
        ConstraintHolder input = options.holder;
        Transformer parser = new Transformer(1);
        com.bumptech.glide.d_2.B(input.values, constraint, parser);
    }

    /**
     * There are four cases. If both brushes are solid, the result is a new solid brush with the
     * stop brush's shader and alpha. If only stop is solid, stop is returned. If neither is solid,
     * the result is stop.takeOrElse with a supplier built from start. If only start is solid,
     * every branch is skipped and start is returned unchanged.
     */
    public static Brush interpolateBrushes(Brush start, Brush stop) {
        boolean stopIsSolid = stop instanceof SolidBrush;
        if (stopIsSolid && start instanceof SolidBrush) {
            SolidBrush solidBrush = (SolidBrush) stop;
            BrushSupplier fallback = new BrushSupplier(start, 0);
            float alpha = solidBrush.alpha;
            // A NaN alpha on the stop brush is replaced by the value supplied for the start brush.
            float mergedAlpha = Float.isNaN(alpha) ? ((Number) fallback.invoke()).floatValue() : alpha;
            ShaderHolder colorSpace = solidBrush.shader;
            start = new SolidBrush(colorSpace, mergedAlpha);
        } else if (stopIsSolid && !(start instanceof SolidBrush)) {
            start = stop;
        } else if (stopIsSolid || !(start instanceof SolidBrush)) {
            start = stop.takeOrElse(new BrushSupplier(start, 1));
        }
        return start;
    }

    public static int convertDpToPxClamped(Density density, float horizontalPadding) {
        // Infinity of either sign maps to Integer.MAX_VALUE. Otherwise Math.round rounds half up,
        // so 10.5 px gives 11 and -10.5 gives -10, and NaN gives 0.
        float fl = density.toPx(horizontalPadding);
        if (Float.isInfinite(fl)) {
            return 0x7FFFFFFF;
        }
        return Math.round(fl);
    }

    public static Modifier2 combineModifiers(Modifier2 section, Modifier2 motionLayout) {
        // When motionLayout is ModifierCompanion.INSTANCE, section is returned as it is and no
        // CombinedModifier is allocated.
        if (motionLayout != ModifierCompanion.INSTANCE) {
            return new CombinedModifier(section, motionLayout);
        }
        return section;
    }

    public static float convertSpToDp(long top, Density f) {
        // 4294967296L is the Sp unit type.
        if (!TextUnitUtils.sameType(TextUnitType.getType(top), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px".toString());
        }
        // The sp value is turned into dp by spToDp and then into pixels by toPx.
        return f.toPx(f.spToDp(top));
    }

    public static long convertSizeToPixelVector(long top, Density f) {
        // 9205357640488583168L marks an unspecified value and is returned unchanged.
        if (top != 9205357640488583168L) {
            // Width and height each go through toDp separately before the returned value is built
            // from the pair.
            float width = f.toDp(OffsetUtils.width(top));
            float height = f.toDp(OffsetUtils.height(top));
            return c_2.c(width, height);
        }
        return 9205357640488583168L;
    }

    public static float convertTextSizeToPixels(long tone, Density f) {
        if (!TextUnitUtils.sameType(TextUnitType.getType(tone), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        float[] breakpoints = FontScaleConverter.breakpoints;
        // Large font scales use a non-linear curve when one is available.
        if (f.getFontScale() >= 1.03f) {
            FontScaleCurve converter = FontScaleConverter.forScale(f.getFontScale());
            float fl = TextUnitType.getValue(tone);
            // With no curve for this scale the linear product is used; for example, scale 2.0 and
            // 14 sp give 28.
            if (converter == null) {
                return f.getFontScale() * fl;
            }
            return converter.convertSpToDp(fl);
        }
        // Below 1.03 the result is linear: scale 1.0 and 14 sp give 14.
        float fl2 = TextUnitType.getValue(tone);
        return f.getFontScale() * fl2;
    }

    public static long convertDpToPxVector(long top, Density f) {
        // Uses the same unspecified check as the size conversion above, but width and height go
        // through toPx and are combined by Icons.pack.
        if (top != 9205357640488583168L) {
            float leftPadding = f.toPx(DpSizeUtils.width(top));
            float rightPadding = f.toPx(DpSizeUtils.height(top));
            return Icons.pack(leftPadding, rightPadding);
        }
        return 9205357640488583168L;
    }

    public static long convertPxToDpUnit(Density f, float paddingValueRight) {
        float[] breakpoints = FontScaleConverter.breakpoints;
        boolean gte = f.getFontScale() >= 1.03f;
        if (!gte) {
            // This reverses the sp-to-pixel path, and the result is packed with the sp unit type.
            // For example, 16 at scale 1.0 gives 16. A font scale of 0 gives Infinity, or NaN for
            // a value of 0.
            float paddingValueLeft = paddingValueRight / f.getFontScale();
            return ColorUtils.pack(paddingValueLeft, 4294967296L);
        }
        FontScaleCurve converter = FontScaleConverter.forScale(f.getFontScale());
        float fnl;
        if (converter != null) {
            fnl = converter.convertDpToSp(paddingValueRight);
        } else {
            // Without a curve the linear inverse is used; for example, 28 at scale 2.0 gives 14.
            fnl = paddingValueRight / f.getFontScale();
        }
        return ColorUtils.pack(fnl, 4294967296L);
    }

    public static void moveFocusNextInOwner(FocusController bounds) {
        ((androidx.compose.ui.focus.b_2) bounds).a(8, false, true);
    }

    public static void queuePayloadItem(ItemQueue selectedStyle, QueueItem geometry) {
        selectedStyle.add(geometry, 1);
    }

    // Maps a key attribute name to its id, or -1 if unknown.
    public static int getIntValue(String actionBands) {
        // Matching is exact and case-sensitive. A null name throws NullPointerException from the
        // string switch.
        switch (actionBands) {
            case "easing":
                return 317;
            case "rotationX":
                return 308;
            case "rotationY":
                return 309;
            case "rotationZ":
                return 310;
            case "translationX":
                return 304;
            case "translationY":
                return 305;
            case "translationZ":
                return 306;
            case "progress":
                return 315;
            case "pivotX":
                return 313;
            case "pivotY":
                return 314;
            case "scaleX":
                return 311;
            case "scaleY":
                return 312;
            case "target":
                return 101;
            case "elevation":
                return 307;
            case "alpha":
                return 303;
            case "frame":
                return 100;
            case "curveFit":
                return 301;
            case "pathRotate":
                return 316;
            case "pivotTarget":
                return 318;
            case "visibility":
                return 302;
            default:
                return -1;
        }
    }

    // Maps a motion attribute name to its id, or -1 if unknown.
    public static int getMotionKeyId(String reflectionIconKey) {
        // Differs from getIntValue in two ways. Easing, alpha, curveFit, pathRotate and visibility
        // map to different ids, and target, elevation, frame and pivotTarget return -1 here.
        switch (reflectionIconKey) {
            case "easing":
                return 420;
            case "rotationX":
                return 308;
            case "rotationY":
                return 309;
            case "rotationZ":
                return 310;
            case "translationX":
                return 304;
            case "translationY":
                return 305;
            case "translationZ":
                return 306;
            case "progress":
                return 315;
            case "pivotX":
                return 313;
            case "pivotY":
                return 314;
            case "scaleX":
                return 311;
            case "scaleY":
                return 312;
            case "alpha":
                return 403;
            case "curveFit":
                return 401;
            case "pathRotate":
                return 416;
            case "visibility":
                return 402;
            default:
                return -1;
        }
    }

    /**
     * For example, flags 2 or 3 link with a margin of 0, while flags 1 links with endMargin. The
     * last linkTo argument is always 0.
     */
    public static void applyVerticalAnchorConstraint(ConstraintScope baseID, VerticalAnchor endId, float endMargin, int footerText) {
        // Bit 2 of the flags means the margin was not given.
        baseID.linkTo(endId, (footerText & 2) != 0 ? 0.0f : endMargin, 0);
    }

    public static void transformAndAddBaseline(SerializerHolder otherID, BaselineAnchor endId) {
        // Elements are added in this order: the anchor id as a string, the side name, then two
        // zero numbers. The element is stored in the writer under the key "baseline".
        JsonElement base_propertiesJSONObject = new JsonBuilder(new char[0]);
        base_propertiesJSONObject.add(JsonFactory.from(endId.id.toString()));
        base_propertiesJSONObject.add(JsonFactory.from("baseline"));
        base_propertiesJSONObject.add(new JsonNumber(0));
        base_propertiesJSONObject.add(new JsonNumber(0));
        ((JsonObjectWriter) otherID.writer).put("baseline", base_propertiesJSONObject);
    }

    public static void applyHorizontalAnchorWithMargins(AnchorTarget baseID, HorizontalAnchor endId, float margin, int endSide) {
        // Uses the same mask rule as the vertical helper. For example, endSide 6 has bit 2 set and
        // links with 0, while endSide 4 does not and uses margin.
        baseID.linkTo(endId, (endSide & 2) != 0 ? 0.0f : margin, 0);
    }

    public static float readBufferAndUpdateOffset(ComposerImpl composerImpl, boolean bool, boolean bool1, int param, ComposerImpl composer) {
        // Both groups on composerImpl are ended before the value is read from composer.
        composerImpl.end(bool);
        composerImpl.end(bool1);
        return com.bumptech.glide.d_2.i(composer, param);
    }

    public static int resolveEventType(Attributes atts, int i) {
        // Maps the attribute's local name to an AttributeType and returns its ordinal, so
        // reordering that enum changes the result.
        return AttributeType.fromString(atts.getLocalName(i)).ordinal();
    }

    public static long packNumbersToLong(ComposerImpl composer, int type, int tag, ComposerImpl source, boolean flag) {
        // The color is read from source after the group is started and before it is ended on
        // composer.
        composer.startGroup(type);
        long property = ResourceColors.get(source, tag);
        composer.end(flag);
        return property;
    }

    public static AnnotatedStringBuilder readAnnotatedString(ComposerImpl composer, int start, int end) {
        // Starts both groups and ends neither; the returned builder is new and empty.
        composer.startGroup(start);
        AnnotatedStringBuilder annotation = new AnnotatedStringBuilder();
        composer.startGroup(end);
        return annotation;
    }

    public static CartV3BackgroundColors getCartV3BackgroundColors(CartV3Label bounds) {
        // A null style or background color anywhere in the chain throws NullPointerException.
        return bounds.getStyle().getCartV3BackgroundColor().getCartV3BackgroundColors();
    }

    public static Object getElementFromEnd(int index, ArrayList list) {
        // The index counts back from the end. Size 5 with index 2 gives element 3 (zero-based),
        // and index 1 gives the last element. Index 0, or any index above the size, throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - index);
    }

    public static String concatenateWithSpacing(int tabLineHeight, String height) {
        // The number follows the string with nothing between them; for example, (4, "h") gives
        // "h4".
        return new StringBuilder(height).append(tabLineHeight).toString();
    }

    public static String appendNumber(String str1, float str2, String str3) {
        // The float is printed as Float.toString prints it; for example, ("a", 1.5f, "b") gives
        // "a1.5b" and 2f gives "a2.0b".
        StringBuilder b = new StringBuilder(str1);
        b.append(str2);
        b.append(str3);
        return b.toString();
    }

    public static String concatenateStrings(String str1, String str2) {
        return str1 + str2;
    }

    public static String concatenateThreeStrings(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }
}
