package com.evtatec.nebo.penpanel;

/**
 * Receives color edits, duplication and removal made in a color picker.
 */
public interface ColorPickerActionListener {
	/**
	 * Notifies of a color change.
	 *
	 * @param color New color
	 */
	void colorChanged(int color);

	/**
	 * Notifies of duplicate operation.
	 */
	void colorDuplicated();

	/**
	 * Notifies of delete operation.
	 *
	 */
	void colorRemoved();

}
