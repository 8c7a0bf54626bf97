package com.ixverix.read.activity;

/**
 * The name YueMinAppSDK.openLib starts the bookshelf screen by: the same screen as LibActivity.
 */
public class NovelLibActivity extends LibActivity {
}
