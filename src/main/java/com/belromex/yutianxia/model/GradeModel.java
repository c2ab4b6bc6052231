/*
 * Holds one page of reviews plus two totals. The static nested GradeItemModel is a single review,
 * and GradeModel keeps a list of them.
 */
package com.belromex.yutianxia.model;

import java.util.List;

/**
 * A shop's reviews: the good rate, the review count and one page of reviews.
 */
public class GradeModel {
	/**
	 * good_rate is a String, so it has to be parsed before any calculation.
	 */
	String good_rate;
	int total_count;
	/**
	 * total_count counts all reviews while list holds one page. With 45 reviews and a page of 10,
	 * getList().size() is 10 and total_count is 45. The list is stored and returned by reference,
	 * so any change a caller makes to it is seen here.
	 */
	List<GradeItemModel> list;

	public String getGood_rate() {
		return good_rate;
	}

	public void setGood_rate(String good_rate) {
		this.good_rate = good_rate;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public List<GradeItemModel> getList() {
		return list;
	}

	public void setList(List<GradeItemModel> list) {
		this.list = list;
	}

	public static class GradeItemModel {
		String nickname;
		String created_date;
		String comment;
		int item_rank;
		int service_rank;
		int speed_rank;

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getCreated_date() {
			return created_date;
		}

		public void setCreated_date(String created_date) {
			this.created_date = created_date;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public int getItem_rank() {
			return item_rank;
		}

		public void setItem_rank(int item_rank) {
			this.item_rank = item_rank;
		}

		public int getService_rank() {
			return service_rank;
		}

		public void setService_rank(int service_rank) {
			this.service_rank = service_rank;
		}

		public int getSpeed_rank() {
			return speed_rank;
		}

		public void setSpeed_rank(int speed_rank) {
			this.speed_rank = speed_rank;
		}

	}
}
