package com.bravirex.Bean;

/**
 * A notice shown to the user; DataUtil keeps the current one.
 */
public class XyNoticBean {
}
