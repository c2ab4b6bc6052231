package com.belromex.yutianxia.model;

/**
 * Tea categories, years and types (Api.getTeaItem3lists).
 */
public class TeaAllCateModel {
	public static class CategoryEntity {
	}

	public static class YearEntity {
	}

	public static class TypeEntity {
	}
}
