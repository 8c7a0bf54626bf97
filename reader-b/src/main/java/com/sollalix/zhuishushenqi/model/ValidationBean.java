package com.sollalix.zhuishushenqi.model;

/** Answer of the captcha validation. */
public class ValidationBean extends Root {
}
