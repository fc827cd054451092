/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.sydato.android.feature.container.update_dialog;

public abstract class UpdateDialogBase {
}
