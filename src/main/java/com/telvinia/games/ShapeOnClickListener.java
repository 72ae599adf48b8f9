/*
 * Callback that the button sprites run on release, passing the touched shape itself.
 */
package com.telvinia.games;

import org.anddev.andengine.entity.shape.Shape;

public interface ShapeOnClickListener {
	void onClick(Shape shape);
}
