package com.sollalix.zhuishushenqi.ui.user;

/**
 * A screen that shows a two-button dialog and is handed to the dialog's listeners.
 */
interface DialogHost {
}
