package com.belromex.yutianxia.model;

/**
 * A vote entry (Api.getVoteList).
 */
public class VoteModel {
}
