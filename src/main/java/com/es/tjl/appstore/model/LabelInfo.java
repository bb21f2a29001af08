package com.es.tjl.appstore.model;

import java.io.Serializable;

/**
 * The type label of an app, passed to its detail screen.
 */
public class LabelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String labelName;

	public String getLabelName() {
		return labelName;
	}
}
