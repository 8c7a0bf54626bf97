package com.alipay.b.g.a;

/**
 * The app's own item listener (the decompiler placed it under this outside name): told which
 * item was chosen and at which position (a book city tag, an option of a settings panel, ...).
 */
public interface a_2 {
    void onItemClick(Object item, int position);
}
