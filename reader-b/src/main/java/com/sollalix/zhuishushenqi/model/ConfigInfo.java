package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** Result type of the daily-open start-up task, which records its outcome in preferences only. */
public class ConfigInfo implements Serializable {
}
