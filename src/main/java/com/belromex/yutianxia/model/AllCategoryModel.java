/*
 * Holds three lists, of CatModel, MatModel and ThmModel, under the names category, material and
 * theme. Each getter returns the stored list reference itself, so a caller that modifies the
 * returned list changes this object's list. Each list stays null until its setter runs.
 */
package com.belromex.yutianxia.model;

import java.util.List;

public class AllCategoryModel {

	List<CatModel> category;
	List<MatModel> material;
	List<ThmModel> theme;
	public List<CatModel> getCategory() {
		return category;
	}
	public void setCategory(List<CatModel> category) {
		this.category = category;
	}
	public List<MatModel> getMaterial() {
		return material;
	}
	public void setMaterial(List<MatModel> material) {
		this.material = material;
	}
	public List<ThmModel> getTheme() {
		return theme;
	}
	public void setTheme(List<ThmModel> theme) {
		this.theme = theme;
	}



}
