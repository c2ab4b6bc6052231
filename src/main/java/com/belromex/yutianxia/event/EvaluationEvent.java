/*
 * Carries no data; receivers tell it apart by its type alone.
 */
package com.belromex.yutianxia.event;

public class EvaluationEvent {


    public EvaluationEvent() {
    }


}
