/*
 * Bundles a category, year and type entry from TeaAllCateModel into one event.
 */
package com.belromex.yutianxia.event;

import com.belromex.yutianxia.model.TeaAllCateModel;

public class TeaCategroySelectEvent {

    public TeaAllCateModel.CategoryEntity catModel;
    public TeaAllCateModel.YearEntity yearModel;
    public TeaAllCateModel.TypeEntity typeModel;

    /**
     * The assignment order differs from the parameter order, but each argument still lands in its
     * matching field.
     */
    public TeaCategroySelectEvent(TeaAllCateModel.CategoryEntity catModel, TeaAllCateModel.YearEntity yearModel, TeaAllCateModel.TypeEntity typeModel) {
        this.yearModel = yearModel;
        this.catModel = catModel;
        this.typeModel = typeModel;
    }
}
