/*
 * Builds and updates a ThemedButton's background from styled attributes: a tinted rounded fill, an
 * optional stroke and a ripple, all inset by the button's insets. loadFromAttributes runs first.
 * It reads every value into fields, then installs a layered ripple drawable on Lollipop and later,
 * or a wrapped, tinted legacy layer stack before it. The setters change a field and then patch the
 * live drawables, rebuild them or invalidate the view, depending on the version branch. drawStroke
 * paints the outline with strokePaint on a given canvas, using the same insets.
 */
package com.norvavel.gol.support;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

public class MaterialButtonHelper {
    /**
     * Every method branches on this flag. rippleShape, strokeShape and rippleInnerShape are
     * assigned only on the Lollipop path and the legacy fields only on the other, so the other
     * path's fields stay null.
     */
    public static final boolean LOLLIPOP_OR_LATER;

    static {
        LOLLIPOP_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public GradientDrawable strokeShape;
    public int strokeWidth;
    public ColorStateList strokeColor;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. loadFromAttributes sets it to stroke style, and drawStroke
     * draws with it.
     */
    public final Paint strokePaint = new Paint(1);
    public final Rect bounds = new Rect();
    public final RectF strokeBounds = new RectF();
    public int cornerRadius;
    public GradientDrawable legacyShape;
    public GradientDrawable legacyRippleShape;
    public GradientDrawable rippleShape;
    public GradientDrawable rippleInnerShape;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public boolean tintApplied = false;
    public android.graphics.drawable.Drawable legacyWrapped;
    public android.graphics.drawable.Drawable legacyRippleWrapped;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;
    public final ThemedButton view;

    public MaterialButtonHelper(ThemedButton button) {
        this.view = button;
    }

    /**
     * Reads the original padding before the new background is installed, so the final padding is
     * the original plus the insets. A second call would read the already grown padding and add the
     * insets again.
     */
    public void loadFromAttributes(TypedArray typedArray) {
        int left = ClipUtil.getPaddingStart(this.view);
        int top = this.view.getPaddingTop();
        int right = ClipUtil.getPaddingEnd(this.view);
        int bottom = this.view.getPaddingBottom();
        this.insetLeft = typedArray.getDimensionPixelOffset(ButtonStyleable.MaterialButton_android_insetLeft, 0);
        this.insetRight = typedArray.getDimensionPixelOffset(ButtonStyleable.MaterialButton_android_insetRight, 0);
        this.insetTop = typedArray.getDimensionPixelOffset(ButtonStyleable.MaterialButton_android_insetTop, 0);
        this.insetBottom = typedArray.getDimensionPixelOffset(ButtonStyleable.MaterialButton_android_insetBottom, 0);
        this.cornerRadius = typedArray.getDimensionPixelSize(ButtonStyleable.MaterialButton_cornerRadius, 0);
        this.strokeWidth = typedArray.getDimensionPixelSize(ButtonStyleable.MaterialButton_strokeWidth, 0);
        // An absent attribute reads as -1, and TintModes.parse is given SRC_IN as its fallback.
        int tintMode = typedArray.getInt(ButtonStyleable.MaterialButton_backgroundTintMode, -1);
        this.tintMode = TintModes.parse(tintMode, PorterDuff.Mode.SRC_IN);
        this.backgroundTint = TypedArrayHelper.resolveColorStateList(this.view.getContext(), typedArray, ButtonStyleable.MaterialButton_backgroundTint);
        this.strokeColor = TypedArrayHelper.resolveColorStateList(this.view.getContext(), typedArray, ButtonStyleable.MaterialButton_strokeColor);
        this.rippleColor = TypedArrayHelper.resolveColorStateList(this.view.getContext(), typedArray, ButtonStyleable.MaterialButton_rippleColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float)this.strokeWidth);
        // Uses the stroke color for the view's current drawable state. The paint gets 0,
        // transparent, when there is no stroke color or the list doesn't cover that state.
        this.strokePaint.setColor(this.strokeColor != null ? this.strokeColor.getColorForState(this.view.getDrawableState(), 0) : 0);
        // On Lollipop and later the stroke is a layer inside the drawable. The legacy stack has no
        // stroke layer, so there the outline comes only from drawStroke.
        android.graphics.drawable.Drawable background = LOLLIPOP_OR_LATER ? this.createRippleDrawable() : this.createLegacyBackground();
        this.view.setInternalBackground(background);
        // Grow the padding by the insets so the content stays inside the inset background
        ClipUtil.setPaddingRelative(this.view, left + this.insetLeft, top + this.insetTop, right + this.insetRight, bottom + this.insetBottom);
    }

    /**
     * The layer order matters: getMaterialShape and getRippleStrokeShape read the fill at index 0
     * and the stroke at index 1, inside the InsetDrawable that is the ripple's first child. The
     * fill is opaque white (-1), so the tint list decides its color. updateTint must run after
     * rippleShape is assigned, because it does nothing while that field is null. Each radius gets
     * the same 1e-5 added as everywhere else in this class.
     */
    @TargetApi(value=21)
    public final android.graphics.drawable.Drawable createRippleDrawable() {
        this.rippleShape = new GradientDrawable();
        this.rippleShape.setCornerRadius(this.cornerRadius + 1.0E-5f);
        this.rippleShape.setColor(-1);
        this.updateTint();
        this.strokeShape = new GradientDrawable();
        this.strokeShape.setCornerRadius((float)this.cornerRadius + 1.0E-5f);
        this.strokeShape.setColor(0);
        this.strokeShape.setStroke(this.strokeWidth, this.strokeColor);
        InsetDrawable insetDrawable = this.wrapInInset((android.graphics.drawable.Drawable)new LayerDrawable(new android.graphics.drawable.Drawable[]{this.rippleShape, this.strokeShape}));
        this.rippleInnerShape = new GradientDrawable();
        this.rippleInnerShape.setCornerRadius((float)this.cornerRadius + 1.0E-5f);
        this.rippleInnerShape.setColor(-1);
        // rippleInnerShape is kept in a field so setInnerBounds and setCornerRadius2 can change it
        // after it is handed to the drawable.
        return new ButtonRippleDrawable(RippleColorUtils.toRippleColor(this.rippleColor), (android.graphics.drawable.Drawable)insetDrawable, this.rippleInnerShape);
    }

    /**
     * Compares by reference, so an equal but distinct list still reapplies the tint. Before
     * Lollipop the tint reaches legacyWrapped only once createLegacyBackground has built it; until
     * then the value waits in the field for the next build.
     */
    public void setBackgroundTintList(ColorStateList tintList) {
        if (this.backgroundTint != tintList) {
            this.backgroundTint = tintList;
            if (LOLLIPOP_OR_LATER) {
                this.updateTint();
            } else if (this.legacyWrapped != null) {
                DrawableTintHelper.setTintList(this.legacyWrapped, this.backgroundTint);
            }
        }
    }

    public ColorStateList getRippleColor() {
        return this.rippleColor;
    }

    public ColorStateList getStrokeColor() {
        return this.strokeColor;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public ColorStateList getBackgroundTintList() {
        return this.backgroundTint;
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        return this.tintMode;
    }

    public boolean isTintApplied() {
        return this.tintApplied;
    }

    /**
     * Sends the stored tint list and mode to the view's own support-tint setters instead of the
     * drawables, and records that this happened.
     */
    public void applySupportBackgroundTint() {
        this.tintApplied = true;
        this.view.setSupportBackgroundTintList(this.backgroundTint);
        this.view.setSupportBackgroundTintMode(this.tintMode);
    }

    /**
     * Casts without checks, so the installed background must have the structure
     * createRippleDrawable builds. Returns null before Lollipop or when there is no background.
     */
    public final GradientDrawable getMaterialShape() {
        if (LOLLIPOP_OR_LATER && this.view.getBackground() != null) {
            RippleDrawable rippleDrawable = (RippleDrawable)this.view.getBackground();
            InsetDrawable insetDrawable = (InsetDrawable)rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable)insetDrawable.getDrawable();
            return (GradientDrawable)layerDrawable.getDrawable(0);
        }
        return null;
    }

    /**
     * Follows the same path as getMaterialShape but returns layer 1, the stroke shape.
     */
    public final GradientDrawable getRippleStrokeShape() {
        if (LOLLIPOP_OR_LATER && this.view.getBackground() != null) {
            RippleDrawable rippleDrawable = (RippleDrawable)this.view.getBackground();
            InsetDrawable insetDrawable = (InsetDrawable)rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable)insetDrawable.getDrawable();
            return (GradientDrawable)layerDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * On Lollipop the stroke is part of the drawable, so a change needs a full rebuild, and only
     * once a first build has set strokeShape. Before Lollipop the outline is drawn from
     * strokePaint by drawStroke, so invalidating is enough.
     */
    public final void updateBackground() {
        if (LOLLIPOP_OR_LATER && this.strokeShape != null) {
            this.view.setInternalBackground(this.createRippleDrawable());
        } else if (!LOLLIPOP_OR_LATER) {
            this.view.invalidate();
        }
    }

    /**
     * A null tintMode leaves the drawable's existing mode in place.
     */
    public final void updateTint() {
        if (this.rippleShape != null) {
            DrawableTintHelper.setTintList((android.graphics.drawable.Drawable)this.rippleShape, this.backgroundTint);
            if (this.tintMode != null) {
                DrawableTintHelper.setTintMode((android.graphics.drawable.Drawable)this.rippleShape, this.tintMode);
            }
        }
    }

    /**
     * An unchanged width skips both the paint update and the rebuild.
     */
    public void setStrokeWidth(int width) {
        if (this.strokeWidth != width) {
            this.strokeWidth = width;
            this.strokePaint.setStrokeWidth((float)width);
            this.updateBackground();
        }
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    /**
     * Uses the same reference check and rebuild as setStrokeWidth. A null list sets the paint
     * color to 0.
     */
    public void setStrokeColor(ColorStateList tintList) {
        if (this.strokeColor != tintList) {
            this.strokeColor = tintList;
            this.strokePaint.setColor(tintList != null ? tintList.getColorForState(this.view.getDrawableState(), 0) : 0);
            this.updateBackground();
        }
    }

    /**
     * The Lollipop branch needs all three Lollipop shapes, and the legacy branch needs both legacy
     * shapes; otherwise only the field changes. The next build then uses the new radius.
     */
    public void setCornerRadius2(int radius) {
        if (this.cornerRadius != radius) {
            this.cornerRadius = radius;
            if (LOLLIPOP_OR_LATER && this.rippleShape != null && this.strokeShape != null && this.rippleInnerShape != null) {
                // On API 21 only, the shapes read back from the installed background are updated
                // in addition to the cached fields.
                if (Build.VERSION.SDK_INT == 21) {
                    this.getMaterialShape().setCornerRadius((float)radius + 1.0E-5f);
                    this.getRippleStrokeShape().setCornerRadius((float)radius + 1.0E-5f);
                }
                this.rippleShape.setCornerRadius((float)radius + 1.0E-5f);
                this.strokeShape.setCornerRadius((float)radius + 1.0E-5f);
                this.rippleInnerShape.setCornerRadius((float) radius + 1.0E-5f);
            } else if (!LOLLIPOP_OR_LATER && this.legacyShape != null && this.legacyRippleShape != null) {
                this.legacyShape.setCornerRadius((float)radius + 1.0E-5f);
                this.legacyRippleShape.setCornerRadius((float)radius + 1.0E-5f);
                this.view.invalidate();
            }
        }
    }

    public void drawStroke(Canvas canvas) {
        if (canvas != null && this.strokeColor != null && this.strokeWidth > 0) {
            // Needs a non-null background, since its bounds set the area of the outline.
            this.bounds.set(this.view.getBackground().getBounds());
            // A stroke is centred on its path, so each edge moves in by half the width plus the
            // inset. For example, bounds 0,0,200,100 with width 4 and all insets 6 give
            // 8,8,192,92.
            this.strokeBounds.set((float)this.bounds.left + (float)this.strokeWidth / 2.0f + (float)this.insetLeft, (float)this.bounds.top + (float)this.strokeWidth / 2.0f + (float)this.insetTop, (float)this.bounds.right - (float)this.strokeWidth / 2.0f - (float)this.insetRight, (float)this.bounds.bottom - (float)this.strokeWidth / 2.0f - (float)this.insetBottom);
            // Shrinks the radius by half the stroke so the outline follows the fill's curve:
            // radius 10 with width 4 is drawn at 8.
            float cornerRadius = (float)this.cornerRadius - (float)this.strokeWidth / 2.0f;
            canvas.drawRoundRect(this.strokeBounds, cornerRadius, cornerRadius, this.strokePaint);
        }
    }

    /**
     * Builds a white fill wrapped and tinted with backgroundTint and tintMode, and a white shape
     * wrapped and tinted with rippleColor layered above it, then insets the stack. The wrapped
     * copies are kept in fields because the setters retint them later.
     */
    public final Drawable createLegacyBackground() {
        this.legacyShape = new GradientDrawable();
        this.legacyShape.setCornerRadius((float)this.cornerRadius + 1.0E-5f);
        this.legacyShape.setColor(-1);
        this.legacyWrapped = DrawableTintHelper.wrap((android.graphics.drawable.Drawable)this.legacyShape);
        DrawableTintHelper.setTintList(this.legacyWrapped, this.backgroundTint);
        if (this.tintMode != null) {
            DrawableTintHelper.setTintMode(this.legacyWrapped, this.tintMode);
        }
        this.legacyRippleShape = new GradientDrawable();
        this.legacyRippleShape.setCornerRadius((float)this.cornerRadius + 1.0E-5f);
        this.legacyRippleShape.setColor(-1);
        this.legacyRippleWrapped = DrawableTintHelper.wrap((android.graphics.drawable.Drawable)this.legacyRippleShape);
        DrawableTintHelper.setTintList(this.legacyRippleWrapped, this.rippleColor);
        LayerDrawable layerDrawable = new LayerDrawable(new android.graphics.drawable.Drawable[]{this.legacyWrapped, this.legacyRippleWrapped});
        return this.wrapInInset((android.graphics.drawable.Drawable)layerDrawable);
    }

    /**
     * Both background paths pass through here, so they share the four insets read in
     * loadFromAttributes.
     */
    public final InsetDrawable wrapInInset(android.graphics.drawable.Drawable drawable) {
        return new InsetDrawable(drawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
    }

    /**
     * Before Lollipop, a null mode is stored but not pushed to legacyWrapped.
     */
    public void setTintMode(PorterDuff.Mode mode) {
        if (this.tintMode != mode) {
            this.tintMode = mode;
            if (LOLLIPOP_OR_LATER) {
                this.updateTint();
            } else if (this.legacyWrapped != null && this.tintMode != null) {
                DrawableTintHelper.setTintMode(this.legacyWrapped, this.tintMode);
            }
        }
    }

    /**
     * Takes height before width. With width 200, height 100 and insets 6 the bounds become
     * 6,6,194,94.
     */
    public void setInnerBounds(int height, int width) {
        if (this.rippleInnerShape != null) {
            this.rippleInnerShape.setBounds(this.insetLeft, this.insetTop, width - this.insetRight, height - this.insetBottom);
        }
    }

    /**
     * Sets the solid color on whichever fill this version built. Does nothing before the
     * background exists.
     */
    public void setFillColor(int fillColor) {
        if (LOLLIPOP_OR_LATER && this.rippleShape != null) {
            this.rippleShape.setColor(fillColor);
        } else if (!LOLLIPOP_OR_LATER && this.legacyShape != null) {
            this.legacyShape.setColor(fillColor);
        }
    }

    /**
     * On Lollipop the color goes to the installed background only if it is a RippleDrawable;
     * otherwise it stays in the field for the next createRippleDrawable.
     */
    public void setRippleColor(ColorStateList rippleColor) {
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;
            if (LOLLIPOP_OR_LATER && this.view.getBackground() instanceof RippleDrawable) {
                ((RippleDrawable)this.view.getBackground()).setColor(rippleColor);
            } else if (!LOLLIPOP_OR_LATER && this.legacyRippleWrapped != null) {
                DrawableTintHelper.setTintList(this.legacyRippleWrapped, rippleColor);
            }
        }
    }
}
