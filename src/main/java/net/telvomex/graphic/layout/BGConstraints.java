/*
 * Per-component constraints for a grid layout. They hold a cell position and span, an optional
 * absolute or relative size per axis, pixel corrections and the anchored sides, which are parsed
 * from a letter string. Every setter returns this so calls chain. Each constructor ends in the
 * five-argument form, which defaults to a 1x1 span and the anchor "lrtb".
 */
package net.telvomex.graphic.layout;

import java.io.Serializable;

public class BGConstraints implements Serializable {

	private int x = 0;
	private int y = 0;
	private int w = 1;
	private int h = 1;

	/**
	 * A value of -1 means unset. On each axis the absolute and relative sizes exclude each other,
	 * because each setter resets its counterpart to -1.
	 */
	private int absoluteWidth = -1;
	private int absoluteHeight = -1;
	private int relativeWidth = -1;
	private int relativeHeight = -1;

	/**
	 * These fields are filled in pairs: setCorrectionH writes X and W, and setCorrectionV writes Y
	 * and H.
	 */
	private int correctionX = 0;
	private int correctionY = 0;
	private int correctionW = 0;
	private int correctionH = 0;

	private String anchor;

	/**
	 * These flags are derived from anchor by setAnchor and are never set on their own.
	 */
	private boolean anchorLeft;
	private boolean anchorRight;
	private boolean anchorTop;
	private boolean anchorBottom;
	
	public BGConstraints() {
		this(0, 0);
	}
	public BGConstraints(int x, int y) {
		this(x, y, "lrtb");
	}
	public BGConstraints(int x, int y, String anchor) {
		this(x, y, 1, 1, anchor);
	}
	public BGConstraints(int x, int y, int w, int h) {
		this(x, y, w, h, "lrtb");
	}
	public BGConstraints(int x, int y, int w, int h, String anchor) {
		setXYWH(x, y, w, h).setAnchor( anchor);
	}
	/**
	 * lo becomes correctionX and hi becomes correctionW.
	 */
	public BGConstraints setCorrectionH(int lo, int hi) {
		correctionX = lo;
		correctionW = hi;
		return this;
	}
	public BGConstraints setCorrectionV(int lo, int hi) {
		correctionY = lo;
		correctionH = hi;
		return this;
	}
	/**
	 * The argument order is x, w, y, h rather than x, y, w, h. For example, setCorrection(1,2,3,4)
	 * gives X=1, W=2, Y=3, H=4.
	 */
	public BGConstraints setCorrection(int x, int w, int y, int h) {
		return setCorrectionH(x, w).setCorrectionV(y, h);
	}
	public BGConstraints setX(int x) {
		this.x = x;
		return this;
	}
	public BGConstraints setY(int y) {
		this.y = y;
		return this;
	}
	public BGConstraints setXY(int x, int y) {
		return setY(y).setX(x);
	}
	public BGConstraints setW(int w) {
		this.w = w;
		return this;
	}
	public BGConstraints setH(int h) {
		this.h = h;
		return this;
	}
	public BGConstraints setXYWH(int x, int y, int w, int h) {
		return setXY(x, y).setWH(w, h);
	}
	public BGConstraints setWH(int w, int h) {
		return setW(w).setH(h);
	}

	/**
	 * Setting an absolute width discards any relative width, and the reverse holds for
	 * setRelativeWidth.
	 */
	public BGConstraints setAbsoluteWidth(int absoluteWidth) {
		this.relativeWidth = -1;
		this.absoluteWidth = absoluteWidth;
		return this;
	}
	public BGConstraints setAbsoluteHeight(int absoluteHeight) {
		this.relativeHeight = -1;
		this.absoluteHeight = absoluteHeight;
		return this;
	}
	public BGConstraints setAbsolutes(int absoluteWidth, int absoluteHeight) {
		return setAbsoluteWidth(absoluteWidth).setAbsoluteHeight(absoluteHeight);
	}
	public BGConstraints setRelativeWidth(int relativeWidth) {
		this.absoluteWidth = -1;
		this.relativeWidth = relativeWidth;
		return this;
	}
	public BGConstraints setRelativeHeight(int relativeHeight) {
		this.absoluteHeight = -1;
		this.relativeHeight = relativeHeight;
		return this;
	}
	public BGConstraints setRelatives(int relativeWidth, int relativeHeight) {
		return setRelativeWidth(relativeWidth).setRelativeHeight(relativeHeight);
	}
	public BGConstraints setAnchor(String anchor) {
		// A null anchor is stored as "", which leaves all four flags false. The parameter is
		// reassigned so the indexOf calls below never see null.
		this.anchor = anchor = anchor == null ? "" : anchor;
		// Each flag is true if its lowercase letter appears anywhere, and order and other
		// characters are ignored. For example, "tl" sets only top and left, and "LR" sets none.
		anchorBottom = anchor.indexOf("b") != -1;
		anchorTop = anchor.indexOf("t") != -1;
		anchorLeft = anchor.indexOf("l") != -1;
		anchorRight = anchor.indexOf("r") != -1;
		return this;
	}
	public BGConstraints setAnchorNone() {
		return setAnchor(null);
	}
	public BGConstraints setAnchorFull() {
		return setAnchor("lrtb");
	}

	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public int getW() {
		return w;
	}
	public int getH() {
		return h;
	}

	public int getAbsoluteWidth() {
		return absoluteWidth;
	}

	public int getAbsoluteHeight() {
		return absoluteHeight;
	}
	public int getRelativeWidth() {
		return relativeWidth;
	}
	public int getRelativeHeight() {
		return relativeHeight;
	}

	public int getCorrectionX() {
		return correctionX;
	}

	public int getCorrectionY() {
		return correctionY;
	}

	public int getCorrectionW() {
		return correctionW;
	}

	public int getCorrectionH() {
		return correctionH;
	}
	public String getAnchor() {
		return anchor;
	}
	public boolean isAnchorLeft() {
		return anchorLeft;
	}
	public boolean isAnchorRight() {
		return anchorRight;
	}
	public boolean isAnchorTop() {
		return anchorTop;
	}
	public boolean isAnchorBottom() {
		return anchorBottom;
	}
}
