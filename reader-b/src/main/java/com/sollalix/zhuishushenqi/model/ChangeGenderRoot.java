package com.sollalix.zhuishushenqi.model;

/** Answer of changing the user's gender. */
public class ChangeGenderRoot extends Root {
}
