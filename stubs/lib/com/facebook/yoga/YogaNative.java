/*
 * Stand-in: Yoga's native layout engine (libyoga.so is built for Android only and cannot load on the
 * JVM). The jni_* calls of YogaNodeJNIBase/YogaConfigJNIBase are plain Java here, over an in-memory
 * table of node styles, with a simple flexbox layout: fixed/percent sizes, min/max, aspect ratio,
 * padding/margin/border, one line of children stacked in a row or column sharing the free space by
 * flexGrow/flexShrink, justify/align, the measure functions of leaf nodes and absolute positions.
 * No wrapping, baselines, RTL or layout cache between passes. Results go into each node's layout
 * array as the native side writes them.
 */
package com.facebook.yoga;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class YogaNative {
    private static final float NAN = Float.NaN;
    private static final int UNDEF = 0, EXACT = 1, AT_MOST = 2; // YogaMeasureMode
    private static final int START = 1, CENTER = 2, END = 3, STRETCH = 4; // YogaAlign
    private static final long UNDEFINED = val(NAN, 0), AUTO = val(NAN, 3);
    private static final AtomicLong ids = new AtomicLong();
    private static final AtomicInteger passes = new AtomicInteger();
    private static final Map<Long, Boolean> webConfigs = new ConcurrentHashMap<>();
    private static final Map<Long, Node> nodes = new ConcurrentHashMap<>();
    private static final Field ARR;

    static {
        try {
            ARR = YogaNodeJNIBase.class.getDeclaredField("arr");
            ARR.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** A node's style (enums as their ints, values as YogaValue longs) and its last layout. */
    private static final class Node implements Cloneable {
        boolean web, dirty = true, referenceBaseline;
        int direction, flexDirection, justify, alignItems = STRETCH, alignSelf, alignContent = START, positionType = 1,
                wrap, overflow, display;
        float flex = NAN, grow = NAN, shrink = NAN, aspectRatio = NAN;
        long basis = AUTO, width = AUTO, height = AUTO, minWidth = UNDEFINED, minHeight = UNDEFINED,
                maxWidth = UNDEFINED, maxHeight = UNDEFINED;
        long[] margin = edges(), padding = edges(), border = edges(), position = edges();
        float x, y, w, h, base, main, growth, shrinking;
        float[] mar = new float[4], pad = new float[4], bor = new float[4];
        int pass;
        List<float[]> cache = new ArrayList<>();

        Node(boolean web) {
            this.web = web;
            if (web) {
                flexDirection = 2;
                alignContent = STRETCH;
            }
        }

        Node copy() {
            try {
                Node n = (Node) clone();
                n.margin = margin.clone();
                n.padding = padding.clone();
                n.border = border.clone();
                n.position = position.clone();
                n.mar = new float[4];
                n.pad = new float[4];
                n.bor = new float[4];
                n.cache = new ArrayList<>();
                n.dirty = true;
                return n;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static long[] edges() {
        long[] e = new long[9];
        java.util.Arrays.fill(e, UNDEFINED);
        return e;
    }

    private static long val(float value, int unit) {
        return Float.isNaN(value) && unit != 3 ? ((long) Float.floatToRawIntBits(NAN) & 0xffffffffL)
                : ((long) unit << 32) | ((long) Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    private static float resolve(long v, float ref) {
        float value = Float.intBitsToFloat((int) v);
        int unit = (int) (v >> 32);
        return unit == 1 ? value : unit == 2 ? value * ref / 100 : NAN;
    }

    /** The value of side 0..3 (left, top, right, bottom), from itself, start/end, horizontal/vertical or all. */
    private static float edge(long[] e, int side, float ref) {
        float f = inset(e, side, ref);
        return Float.isNaN(f) ? 0 : f;
    }

    /** As edge(), NaN when no value is set. */
    private static float inset(long[] e, int side, float ref) {
        int[] order = {side, side == 0 ? 4 : side == 2 ? 5 : side, side % 2 == 0 ? 6 : 7, 8};
        for (int i : order) {
            float f = resolve(e[i], ref);
            if (!Float.isNaN(f)) {
                return f;
            }
        }
        return NAN;
    }

    private static Node node(long p) {
        return nodes.get(p);
    }

    private static Node node(YogaNodeJNIBase n) {
        return nodes.get(n.mNativePointer);
    }

    /**
     * Each setter and child change flags only this node, even when the value set is unchanged;
     * Yoga marks a node dirty only when its style really changes, and then marks every ancestor
     * too.
     */
    private static Node style(long p) {
        Node n = nodes.get(p);
        n.dirty = true;
        return n;
    }

    // config
    static long jni_YGConfigNewJNI() { long p = ids.incrementAndGet(); webConfigs.put(p, false); return p; }
    static void jni_YGConfigFreeJNI(long p) { webConfigs.remove(p); }
    /**
     * The flag is dropped, so no experimental Yoga feature can be turned on in this stub.
     */
    static void jni_YGConfigSetExperimentalFeatureEnabledJNI(long p, int feature, boolean enabled) { }
    static void jni_YGConfigSetUseWebDefaultsJNI(long p, boolean web) { webConfigs.put(p, web); }
    static void jni_YGConfigSetPrintTreeFlagJNI(long p, boolean print) { }
    /**
     * The factor is ignored, so sizes and positions are never rounded to the pixel grid; Yoga
     * rounds layout results by this factor unless it is 0.
     */
    static void jni_YGConfigSetPointScaleFactorJNI(long p, float factor) { }
    /**
     * Ignored: the layout here keeps one stretch behaviour, whereas Yoga switches to its legacy
     * stretch rules when this is set.
     */
    static void jni_YGConfigSetUseLegacyStretchBehaviourJNI(long p, boolean legacy) { }
    static void jni_YGConfigSetShouldDiffLayoutWithoutLegacyStretchBehaviourJNI(long p, boolean diff) { }
    /**
     * The logger is never called; Yoga passes its log and error messages to it.
     */
    static void jni_YGConfigSetLoggerJNI(long p, YogaLogger logger) { }

    // nodes (children are kept by YogaNodeJNIBase itself; the layout walks its list)
    static long jni_YGNodeNewJNI() { return jni_YGNodeNewWithConfigJNI(0); }
    static long jni_YGNodeNewWithConfigJNI(long config) {
        long p = ids.incrementAndGet();
        nodes.put(p, new Node(Boolean.TRUE.equals(webConfigs.get(config))));
        return p;
    }
    static void jni_YGNodeFreeJNI(long p) { nodes.remove(p); }
    static void jni_YGNodeResetJNI(long p) { nodes.put(p, new Node(node(p).web)); }
    static void jni_YGNodeInsertChildJNI(long p, long child, int index) { style(p); }
    static void jni_YGNodeSwapChildJNI(long p, long child, int index) { style(p); }
    static void jni_YGNodeSetIsReferenceBaselineJNI(long p, boolean ref) { style(p).referenceBaseline = ref; }
    static boolean jni_YGNodeIsReferenceBaselineJNI(long p) { return node(p).referenceBaseline; }
    static void jni_YGNodeClearChildrenJNI(long p) { style(p); }
    static void jni_YGNodeRemoveChildJNI(long p, long child) { style(p); }
    static void jni_YGNodeMarkDirtyJNI(long p) { style(p); }
    /**
     * Flags only this node; Yoga also marks all of its descendants dirty.
     */
    static void jni_YGNodeMarkDirtyAndPropogateToDescendantsJNI(long p) { style(p); }
    static boolean jni_YGNodeIsDirtyJNI(long p) { return node(p).dirty; }
    /**
     * Stores a full copy of src's record under dst. As a result, dst also takes src's web-defaults
     * choice, reference-baseline flag and last layout values, while Yoga copies the style alone
     * and keeps the rest of dst.
     */
    static void jni_YGNodeCopyStyleJNI(long dst, long src) { nodes.put(dst, node(src).copy()); }
    static long jni_YGNodeCloneJNI(long p) { long c = ids.incrementAndGet(); nodes.put(c, node(p).copy()); return c; }
    static void jni_YGNodeSetHasMeasureFuncJNI(long p, boolean has) { style(p); }
    static void jni_YGNodeSetHasBaselineFuncJNI(long p, boolean has) { }
    /**
     * Prints nothing, where Yoga prints the node.
     */
    static void jni_YGNodePrintJNI(long p) { }
    /**
     * Always throws, where Yoga applies the batched style values given in the array.
     */
    static void jni_YGNodeSetStyleInputsJNI(long p, float[] inputs, int size) {
        throw new UnsupportedOperationException("style inputs are not kept by the Yoga stand-in");
    }

    // style
    static int jni_YGNodeStyleGetDirectionJNI(long p) { return node(p).direction; }
    static void jni_YGNodeStyleSetDirectionJNI(long p, int v) { style(p).direction = v; }
    static int jni_YGNodeStyleGetFlexDirectionJNI(long p) { return node(p).flexDirection; }
    static void jni_YGNodeStyleSetFlexDirectionJNI(long p, int v) { style(p).flexDirection = v; }
    static int jni_YGNodeStyleGetJustifyContentJNI(long p) { return node(p).justify; }
    static void jni_YGNodeStyleSetJustifyContentJNI(long p, int v) { style(p).justify = v; }
    static int jni_YGNodeStyleGetAlignItemsJNI(long p) { return node(p).alignItems; }
    static void jni_YGNodeStyleSetAlignItemsJNI(long p, int v) { style(p).alignItems = v; }
    static int jni_YGNodeStyleGetAlignSelfJNI(long p) { return node(p).alignSelf; }
    static void jni_YGNodeStyleSetAlignSelfJNI(long p, int v) { style(p).alignSelf = v; }
    static int jni_YGNodeStyleGetAlignContentJNI(long p) { return node(p).alignContent; }
    static void jni_YGNodeStyleSetAlignContentJNI(long p, int v) { style(p).alignContent = v; }
    static int jni_YGNodeStyleGetPositionTypeJNI(long p) { return node(p).positionType; }
    static void jni_YGNodeStyleSetPositionTypeJNI(long p, int v) { style(p).positionType = v; }
    static int jni_YGNodeStyleGetFlexWrapJNI(long p) { return node(p).wrap; }
    static void jni_YGNodeStyleSetFlexWrapJNI(long p, int v) { style(p).wrap = v; }
    static int jni_YGNodeStyleGetOverflowJNI(long p) { return node(p).overflow; }
    static void jni_YGNodeStyleSetOverflowJNI(long p, int v) { style(p).overflow = v; }
    static int jni_YGNodeStyleGetDisplayJNI(long p) { return node(p).display; }
    static void jni_YGNodeStyleSetDisplayJNI(long p, int v) { style(p).display = v; }
    static float jni_YGNodeStyleGetFlexJNI(long p) { return node(p).flex; }
    static void jni_YGNodeStyleSetFlexJNI(long p, float v) { style(p).flex = v; }
    static float jni_YGNodeStyleGetFlexGrowJNI(long p) { return Float.isNaN(node(p).grow) ? 0 : node(p).grow; }
    static void jni_YGNodeStyleSetFlexGrowJNI(long p, float v) { style(p).grow = v; }
    static float jni_YGNodeStyleGetFlexShrinkJNI(long p) { return Float.isNaN(node(p).shrink) ? (node(p).web ? 1 : 0) : node(p).shrink; }
    static void jni_YGNodeStyleSetFlexShrinkJNI(long p, float v) { style(p).shrink = v; }
    static long jni_YGNodeStyleGetFlexBasisJNI(long p) { return node(p).basis; }
    static void jni_YGNodeStyleSetFlexBasisJNI(long p, float v) { style(p).basis = val(v, 1); }
    static void jni_YGNodeStyleSetFlexBasisPercentJNI(long p, float v) { style(p).basis = val(v, 2); }
    static void jni_YGNodeStyleSetFlexBasisAutoJNI(long p) { style(p).basis = AUTO; }
    static long jni_YGNodeStyleGetMarginJNI(long p, int e) { return node(p).margin[e]; }
    static void jni_YGNodeStyleSetMarginJNI(long p, int e, float v) { style(p).margin[e] = val(v, 1); }
    static void jni_YGNodeStyleSetMarginPercentJNI(long p, int e, float v) { style(p).margin[e] = val(v, 2); }
    static void jni_YGNodeStyleSetMarginAutoJNI(long p, int e) { style(p).margin[e] = AUTO; }
    static long jni_YGNodeStyleGetPaddingJNI(long p, int e) { return node(p).padding[e]; }
    static void jni_YGNodeStyleSetPaddingJNI(long p, int e, float v) { style(p).padding[e] = val(v, 1); }
    static void jni_YGNodeStyleSetPaddingPercentJNI(long p, int e, float v) { style(p).padding[e] = val(v, 2); }
    static float jni_YGNodeStyleGetBorderJNI(long p, int e) { return resolve(node(p).border[e], NAN); }
    static void jni_YGNodeStyleSetBorderJNI(long p, int e, float v) { style(p).border[e] = val(v, 1); }
    static long jni_YGNodeStyleGetPositionJNI(long p, int e) { return node(p).position[e]; }
    static void jni_YGNodeStyleSetPositionJNI(long p, int e, float v) { style(p).position[e] = val(v, 1); }
    static void jni_YGNodeStyleSetPositionPercentJNI(long p, int e, float v) { style(p).position[e] = val(v, 2); }
    static long jni_YGNodeStyleGetWidthJNI(long p) { return node(p).width; }
    static void jni_YGNodeStyleSetWidthJNI(long p, float v) { style(p).width = val(v, 1); }
    static void jni_YGNodeStyleSetWidthPercentJNI(long p, float v) { style(p).width = val(v, 2); }
    static void jni_YGNodeStyleSetWidthAutoJNI(long p) { style(p).width = AUTO; }
    static long jni_YGNodeStyleGetHeightJNI(long p) { return node(p).height; }
    static void jni_YGNodeStyleSetHeightJNI(long p, float v) { style(p).height = val(v, 1); }
    static void jni_YGNodeStyleSetHeightPercentJNI(long p, float v) { style(p).height = val(v, 2); }
    static void jni_YGNodeStyleSetHeightAutoJNI(long p) { style(p).height = AUTO; }
    static long jni_YGNodeStyleGetMinWidthJNI(long p) { return node(p).minWidth; }
    static void jni_YGNodeStyleSetMinWidthJNI(long p, float v) { style(p).minWidth = val(v, 1); }
    static void jni_YGNodeStyleSetMinWidthPercentJNI(long p, float v) { style(p).minWidth = val(v, 2); }
    static long jni_YGNodeStyleGetMinHeightJNI(long p) { return node(p).minHeight; }
    static void jni_YGNodeStyleSetMinHeightJNI(long p, float v) { style(p).minHeight = val(v, 1); }
    static void jni_YGNodeStyleSetMinHeightPercentJNI(long p, float v) { style(p).minHeight = val(v, 2); }
    static long jni_YGNodeStyleGetMaxWidthJNI(long p) { return node(p).maxWidth; }
    static void jni_YGNodeStyleSetMaxWidthJNI(long p, float v) { style(p).maxWidth = val(v, 1); }
    static void jni_YGNodeStyleSetMaxWidthPercentJNI(long p, float v) { style(p).maxWidth = val(v, 2); }
    static long jni_YGNodeStyleGetMaxHeightJNI(long p) { return node(p).maxHeight; }
    static void jni_YGNodeStyleSetMaxHeightJNI(long p, float v) { style(p).maxHeight = val(v, 1); }
    static void jni_YGNodeStyleSetMaxHeightPercentJNI(long p, float v) { style(p).maxHeight = val(v, 2); }
    static float jni_YGNodeStyleGetAspectRatioJNI(long p) { return node(p).aspectRatio; }
    static void jni_YGNodeStyleSetAspectRatioJNI(long p, float v) { style(p).aspectRatio = v; }

    // layout
    static void jni_YGNodeCalculateLayoutJNI(long p, float width, float height, long[] pointers, YogaNodeJNIBase[] all) {
        Node n = node(p);
        int pass = passes.incrementAndGet();
        float[] w = rootSize(n.width, n.maxWidth, width, edge(n.margin, 0, width) + edge(n.margin, 2, width));
        float[] h = rootSize(n.height, n.maxHeight, height, edge(n.margin, 1, width) + edge(n.margin, 3, width));
        layout(all[0], w[0], (int) w[1], h[0], (int) h[1], width, height, true, pass);
        n.x = n.mar[0];
        n.y = n.mar[1];
        // Every node in all gets a fresh layout array, and its dirty flag cleared, after each
        // pass, whether or not its layout changed; Yoga writes back only nodes that have a new
        // layout.
        for (YogaNodeJNIBase node : all) {
            Node s = node(node);
            float[] arr = {1 | 2 | 4 | 16, s.w, s.h, s.x, s.y, 1, s.mar[0], s.mar[1], s.mar[2], s.mar[3],
                    s.pad[0], s.pad[1], s.pad[2], s.pad[3], s.bor[0], s.bor[1], s.bor[2], s.bor[3]};
            s.dirty = false;
            try {
                ARR.set(node, arr);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static float[] rootSize(long style, long max, float owner, float margins) {
        float size = resolve(style, owner);
        if (!Float.isNaN(size)) {
            return new float[] {size, EXACT};
        }
        size = resolve(max, owner);
        if (!Float.isNaN(size)) {
            return new float[] {size, AT_MOST};
        }
        return Float.isNaN(owner) ? new float[] {NAN, UNDEF} : new float[] {owner - margins, EXACT};
    }

    private static float bound(float size, long min, long max, float owner, float paddingAndBorder) {
        float lo = resolve(min, owner), hi = resolve(max, owner);
        if (!Float.isNaN(hi) && size > hi) {
            size = hi;
        }
        if (!Float.isNaN(lo) && size < lo) {
            size = lo;
        }
        return Math.max(size, paddingAndBorder);
    }

    private static void resolveEdges(Node n, float ownerWidth) {
        for (int i = 0; i < 4; i++) {
            n.mar[i] = edge(n.margin, i, ownerWidth);
            n.pad[i] = edge(n.padding, i, ownerWidth);
            n.bor[i] = edge(n.border, i, ownerWidth);
        }
    }

    private static int align(Node parent, Node child) {
        int a = child.alignSelf != 0 ? child.alignSelf : parent.alignItems;
        return a == CENTER || a == END || a == STRETCH ? a : START;
    }

    /**
     * Sizes the node (border box) in the space offered, ow/oh being its owner's inner size for
     * percentages; when perform, also places its children.
     */
    private static void layout(YogaNodeJNIBase jn, float w, int wm, float h, int hm, float ow, float oh, boolean perform, int pass) {
        Node n = node(jn);
        if (n.pass != pass) {
            n.pass = pass;
            n.cache.clear();
        }
        for (float[] c : n.cache) {
            if (!perform && Float.compare(c[0], w) == 0 && c[1] == wm && Float.compare(c[2], h) == 0 && c[3] == hm) {
                n.w = c[4];
                n.h = c[5];
                return;
            }
        }
        float[] key = {w, wm, h, hm};
        resolveEdges(n, ow);
        float pbH = n.pad[0] + n.pad[2] + n.bor[0] + n.bor[2], pbV = n.pad[1] + n.pad[3] + n.bor[1] + n.bor[3];
        if (!Float.isNaN(n.aspectRatio) && wm == EXACT && hm != EXACT) {
            h = w / n.aspectRatio;
            hm = EXACT;
        } else if (!Float.isNaN(n.aspectRatio) && hm == EXACT && wm != EXACT) {
            w = h * n.aspectRatio;
            wm = EXACT;
        }
        int count = jn.getChildCount();
        if (jn.isMeasureDefined() && count == 0) {
            float rw = w, rh = h;
            if (wm != EXACT || hm != EXACT) {
                long m = jn.measure(wm == UNDEF ? NAN : Math.max(0, w - pbH), wm, hm == UNDEF ? NAN : Math.max(0, h - pbV), hm);
                rw = wm == EXACT ? w : YogaMeasureOutput.getWidth(m) + pbH;
                rh = hm == EXACT ? h : YogaMeasureOutput.getHeight(m) + pbV;
            }
            n.w = bound(rw, n.minWidth, n.maxWidth, ow, pbH);
            n.h = bound(rh, n.minHeight, n.maxHeight, oh, pbV);
        } else {
            layoutChildren(jn, n, w, wm, h, hm, ow, oh, pbH, pbV, perform, pass);
        }
        n.cache.add(new float[] {key[0], key[1], key[2], key[3], n.w, n.h});
    }

    private static void layoutChildren(YogaNodeJNIBase jn, Node n, float w, int wm, float h, int hm, float ow, float oh,
            float pbH, float pbV, boolean perform, int pass) {
        boolean row = n.flexDirection >= 2;
        float innerW = wm == UNDEF ? NAN : Math.max(0, w - pbH), innerH = hm == UNDEF ? NAN : Math.max(0, h - pbV);
        float innerMain = row ? innerW : innerH, innerCross = row ? innerH : innerW, pbMain = row ? pbH : pbV;
        int mm = row ? wm : hm, cm = row ? hm : wm;
        List<YogaNodeJNIBase> flow = new ArrayList<>(), absolute = new ArrayList<>();
        float used = 0, totalGrow = 0, totalShrink = 0;
        for (int i = 0; i < jn.getChildCount(); i++) {
            YogaNodeJNIBase c = jn.getChildAt(i);
            Node cn = node(c);
            resolveEdges(cn, innerW);
            if (cn.display == 1) {
                cn.w = cn.h = cn.x = cn.y = 0;
            } else if (cn.positionType == 2) {
                absolute.add(c);
            } else {
                flow.add(c);
                float b = !Float.isNaN(cn.flex) && cn.flex > 0 && cn.basis == AUTO ? (cn.web ? NAN : 0) : resolve(cn.basis, innerMain);
                if (Float.isNaN(b)) {
                    b = resolve(row ? cn.width : cn.height, innerMain);
                }
                if (Float.isNaN(b)) {
                    boolean scroll = n.overflow == 2;
                    place(n, c, row, Float.isNaN(innerMain) || scroll ? NAN : innerMain - margins(cn, row), Float.isNaN(innerMain) || scroll ? UNDEF : AT_MOST,
                            innerCross, cm, innerW, innerH, false, pass);
                    b = row ? cn.w : cn.h;
                }
                float grow = !Float.isNaN(cn.grow) ? cn.grow : !Float.isNaN(cn.flex) && cn.flex > 0 ? cn.flex : 0;
                float shrink = !Float.isNaN(cn.shrink) ? cn.shrink : !Float.isNaN(cn.flex) && cn.flex < 0 && !cn.web ? -cn.flex : cn.web ? 1 : 0;
                cn.base = Math.max(b, row ? pb(cn, 0) : pb(cn, 1));
                cn.main = bound(cn.base, row ? cn.minWidth : cn.minHeight, row ? cn.maxWidth : cn.maxHeight, innerMain, 0);
                used += cn.main + margins(cn, row);
                totalGrow += grow;
                totalShrink += shrink * cn.base;
                cn.growth = grow;
                cn.shrinking = shrink;
            }
        }
        float avail = innerMain;
        if (mm != EXACT) {
            float lo = resolve(row ? n.minWidth : n.minHeight, row ? ow : oh) - pbMain;
            float hi = resolve(row ? n.maxWidth : n.maxHeight, row ? ow : oh) - pbMain;
            avail = used < lo ? lo : used > hi ? hi : mm == UNDEF ? used : avail;
        }
        float free = avail - used, sumMain = 0, lineCross = 0;
        for (YogaNodeJNIBase c : flow) {
            Node cn = node(c);
            float main = cn.main;
            if (free > 0 && totalGrow > 0) {
                main = cn.base + free * cn.growth / totalGrow;
            } else if (free < 0 && totalShrink > 0) {
                main = cn.base + free * cn.shrinking * cn.base / totalShrink;
            }
            cn.main = bound(main, row ? cn.minWidth : cn.minHeight, row ? cn.maxWidth : cn.maxHeight, innerMain, row ? pb(cn, 0) : pb(cn, 1));
            place(n, c, row, cn.main, EXACT, innerCross, cm, innerW, innerH, false, pass);
            sumMain += cn.main + margins(cn, row);
            lineCross = Math.max(lineCross, (row ? cn.h : cn.w) + margins(cn, !row));
        }
        float mainSize = mm == EXACT ? (row ? w : h) : bound(sumMain + pbMain, row ? n.minWidth : n.minHeight, row ? n.maxWidth : n.maxHeight, row ? ow : oh, pbMain);
        float crossSize = cm == EXACT ? (row ? h : w) : bound(lineCross + (row ? pbV : pbH), row ? n.minHeight : n.minWidth, row ? n.maxHeight : n.maxWidth, row ? oh : ow, row ? pbV : pbH);
        n.w = row ? mainSize : crossSize;
        n.h = row ? crossSize : mainSize;
        if (!perform) {
            return;
        }
        float finalCross = crossSize - (row ? pbV : pbH), finalW = n.w - pbH, finalH = n.h - pbV;
        float freeMain = Math.max(0, mainSize - pbMain - sumMain), lead = 0, between = 0;
        int k = flow.size();
        switch (n.justify) {
            case 1: lead = freeMain / 2; break;
            case 2: lead = freeMain; break;
            case 3: between = k > 1 ? freeMain / (k - 1) : 0; break;
            case 4: between = freeMain / k; lead = between / 2; break;
            case 5: lead = between = freeMain / (k + 1); break;
            default: break;
        }
        float pos = (row ? n.pad[0] + n.bor[0] : n.pad[1] + n.bor[1]) + lead;
        boolean reverse = n.flexDirection % 2 == 1;
        for (YogaNodeJNIBase c : flow) {
            Node cn = node(c);
            int a = align(n, cn);
            boolean stretch = a == STRETCH && Float.isNaN(resolve(row ? cn.height : cn.width, row ? innerH : innerW));
            if (stretch) {
                place(n, c, row, cn.main, EXACT, finalCross, EXACT, innerW, innerH, true, pass);
            } else {
                place(n, c, row, cn.main, EXACT, innerCross, cm, innerW, innerH, true, pass);
            }
            float size = row ? cn.w : cn.h, cross = row ? cn.h : cn.w;
            pos += row ? cn.mar[0] : cn.mar[1];
            float mainPos = reverse ? mainSize - pos - size : pos;
            pos += size + (row ? cn.mar[2] : cn.mar[3]) + between;
            float free2 = finalCross - cross - margins(cn, !row);
            float crossPos = (row ? n.pad[1] + n.bor[1] + cn.mar[1] : n.pad[0] + n.bor[0] + cn.mar[0])
                    + (a == CENTER ? free2 / 2 : a == END ? free2 : 0);
            cn.x = (row ? mainPos : crossPos) + offset(cn, 0, 2, innerW);
            cn.y = (row ? crossPos : mainPos) + offset(cn, 1, 3, innerH);
        }
        for (YogaNodeJNIBase c : absolute) {
            Node cn = node(c);
            float cw = resolve(cn.width, finalW), ch = resolve(cn.height, finalH);
            float l = inset(cn.position, 0, finalW), r = inset(cn.position, 2, finalW);
            float t = inset(cn.position, 1, finalH), b = inset(cn.position, 3, finalH);
            if (Float.isNaN(cw) && !Float.isNaN(l) && !Float.isNaN(r)) {
                cw = n.w - n.bor[0] - n.bor[2] - l - r - margins(cn, true);
            }
            if (Float.isNaN(ch) && !Float.isNaN(t) && !Float.isNaN(b)) {
                ch = n.h - n.bor[1] - n.bor[3] - t - b - margins(cn, false);
            }
            layout(c, Float.isNaN(cw) ? (row ? NAN : finalW) : cw, !Float.isNaN(cw) ? EXACT : row ? UNDEF : AT_MOST,
                    ch, Float.isNaN(ch) ? UNDEF : EXACT, finalW, finalH, true, pass);
            int alignMain = n.justify == 1 ? CENTER : n.justify == 2 ? END : START, alignCross = align(n, cn);
            cn.x = absolutePosition(l, r, cn.w, n.w, n.bor[0], n.bor[2], n.pad[0], cn.mar[0], cn.mar[2], row ? alignMain : alignCross);
            cn.y = absolutePosition(t, b, cn.h, n.h, n.bor[1], n.bor[3], n.pad[1], cn.mar[1], cn.mar[3], row ? alignCross : alignMain);
        }
    }

    /** Lays a flow child out with the main size given and the cross size its style or the line gives. */
    private static void place(Node n, YogaNodeJNIBase c, boolean row, float main, int mainMode, float innerCross, int cm,
            float innerW, float innerH, boolean perform, int pass) {
        Node cn = node(c);
        float cross = resolve(row ? cn.height : cn.width, row ? innerH : innerW);
        int crossMode = EXACT;
        if (Float.isNaN(cross)) {
            cross = innerCross - margins(cn, !row);
            crossMode = Float.isNaN(cross) ? UNDEF : align(n, cn) == STRETCH && cm == EXACT ? EXACT : AT_MOST;
        }
        if (row) {
            layout(c, main, mainMode, cross, crossMode, innerW, innerH, perform, pass);
        } else {
            layout(c, cross, crossMode, main, mainMode, innerW, innerH, perform, pass);
        }
    }

    private static float margins(Node n, boolean row) {
        return row ? n.mar[0] + n.mar[2] : n.mar[1] + n.mar[3];
    }

    private static float pb(Node n, int side) {
        return n.pad[side] + n.pad[side + 2] + n.bor[side] + n.bor[side + 2];
    }

    private static float offset(Node n, int lead, int trail, float ref) {
        float l = inset(n.position, lead, ref), t = inset(n.position, trail, ref);
        return !Float.isNaN(l) ? l : !Float.isNaN(t) ? -t : 0;
    }

    private static float absolutePosition(float lead, float trail, float size, float container, float borderLead,
            float borderTrail, float paddingLead, float marginLead, float marginTrail, int align) {
        if (!Float.isNaN(lead)) {
            return borderLead + lead + marginLead;
        }
        if (!Float.isNaN(trail)) {
            return container - borderTrail - trail - size - marginTrail;
        }
        return align == CENTER ? (container - size) / 2 : align == END ? container - size : borderLead + paddingLead + marginLead;
    }
}
