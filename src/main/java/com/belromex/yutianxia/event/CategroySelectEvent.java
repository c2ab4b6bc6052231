/*
 * Bundles one MatModel, CatModel, ThmModel, MasterModel and MoralModel into a single event with
 * public fields.
 */
package com.belromex.yutianxia.event;

import com.belromex.yutianxia.model.CatModel;
import com.belromex.yutianxia.model.MasterModel;
import com.belromex.yutianxia.model.MatModel;
import com.belromex.yutianxia.model.MoralModel;
import com.belromex.yutianxia.model.ThmModel;

public class CategroySelectEvent {

    public MatModel matModel;
    public CatModel catModel;
    public ThmModel thmModel;
    public MasterModel mstModel;
    public MoralModel morModel;

    /**
     * Arguments are stored unchecked in the order given, so a null argument leaves that field null
     * for receivers.
     */
    public CategroySelectEvent( MatModel matModel, CatModel catModel, ThmModel thmModel, MasterModel mstModel, MoralModel morModel){
        this.matModel = matModel;
        this.catModel = catModel;
        this.thmModel = thmModel;
        this.mstModel = mstModel;
        this.morModel = morModel;
    }
}
