/*
 * Holds one ticket price record as a mutable, serializable data object: each field is written by
 * its setter and read back by its getter, with no validation, conversion or derived value between
 * them. Dates, times and several codes are kept as raw strings or ints exactly as supplied, and a
 * nested object carries the park-entry details. toString prints every field, including the nested
 * object and the lists, so one call logs a whole record. The lists and the nested object are held
 * by reference, so a caller that keeps those references can still change the record after setting
 * them.
 */
package com.calnovex.online.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and a new instance has
 * 0, false or null in every field until the setters run. Java serialization writes every
 * non-transient field below, so an instance serializes only if intoParkWay and the runtime list
 * classes are serializable. The fixed serialVersionUID lets streams written before compatible
 * changes, such as added fields, still load.
 */
public class TicketBean implements Serializable {
	/**
	 * 详细门票
	 */
	private static final long serialVersionUID = -4890210776687790124L;
	/**
	 * An unset id reads as 0 because ints default to zero, so 0 cannot be told apart from a record
	 * whose id was never set.
	 */
	private int ticketPriceId;// 门票价格id
	private String ticketName;// 门票名称
	/**
	 * All four date and time fields are plain strings: nothing here parses them, checks their
	 * format or checks that a begin value comes before its end value.
	 */
	private String effectiveBeginDate;// 有效日期开始
	private String effectiveEndDate;// 有效日期结束
	private String startSellDate;// 开始销售时间
	private String stopSellDate;// 停止销售时间
	private String sceneryId;// 景区 ID
	private String sceneryName;// 景区名称
	/**
	 * The three prices are stored exactly as set. None is computed from another, and nothing
	 * checks that they are non-negative or ordered.
	 */
	private double marketPrice;// 市场价
	private double tcAmountPrice;// 分销价
	private double agentPrice;// 代理商结算价
	/**
	 * The minimum and maximum are not checked against each other, so a minimum above the maximum
	 * is stored as given, and both read 0 when unset.
	 */
	private int minSaleQty;// 最小购买量
	private int maxSaleQty;// 最大购买量
	/**
	 * Stored apart from reserveBeforeTime and reserveAdvanceTime. No code here combines the day
	 * count, the time string and the hour count into one deadline.
	 */
	private int reserveBeforeDays;// 提前预定时间，单位：天
	private String reserveBeforeTime;// 提前预定时间，单位：点
	private int reserveAdvanceTime;// 提前预约时间，单位：小时
	/**
	 * Any int is accepted. Values other than 1 and 2 are kept as they are, and an unset record
	 * reads 0, which is neither type.
	 */
	private int reserveType;// 预定类型：1-单次预定，2-多次预定
	private int reserveTimes;// 预约次数
	private int reserveTotalTickets;// 总预定票数
	private int reserveIntervalDays;// 同一订单两次预定的间隔天数
	private int reserveDaysLimit;// 预定天数限制
	/**
	 * The numeric unit and its text form in productUnitName have separate setters, so nothing
	 * keeps the two in step.
	 */
	private int productUnit;// 商品单位
	private String productUnitName;// 商品单位（非数字类型）
	private String reservecheckWay;// 预约审核方式
	/**
	 * Kept as an int rather than a boolean, so values other than 1 and 0 are stored unchanged.
	 */
	private int isOpenPlat;// 是否对接平台：1-是，0-不是
	private int postPage;
	private String containedItems;// 包含项目
	private String getTicketMode;// 取票方式
	/**
	 * Like productUnit, the numeric value and the text in consumersName are set independently, and
	 * neither is derived from the other.
	 */
	private int consumers;// 适用人群
	private String consumersName;// 适用人群
	/**
	 * beginAge is not checked against endAge, so an inverted range is stored as given, and both
	 * read 0 when unset.
	 */
	private int beginAge;// 开始年龄
	private int endAge;// 结束年龄
	/**
	 * The four head counts are separate fields. No total is computed and no check ties them to
	 * minSaleQty or maxSaleQty.
	 */
	private int theAgedNum;// 适用年长人数
	private int childrenNum;// 适用儿童人数
	private int studentNum;// 适用学生人数
	private int adultNum;// 适用成人人数
	/**
	 * The two certificate fields are single strings, while certificateType is a list of strings.
	 * No code here converts between these forms.
	 */
	private String limitCertificates;// 适用证件
	private String onlyForCertificates;// 限用证件
	private String ticketPriceRemark;// 门票备注信息
	/**
	 * May be null. getIntoParkWay returns this same object, so edits made through it change this
	 * record.
	 */
	private IntoParkWayBean intoParkWay;// 入园方式
	private String backRule;// 退款规则

	/**
	 * Each boolean below starts as false, so a record whose flags were never set reports false for
	 * every one of them.
	 */
	private boolean realName;// 是否需要实名制
	private boolean needIdCard;// 是否需要记录身份信息
	private boolean intelligent;// 是否支持智能检票通道入园
	private boolean needMail;// 是否需要邮寄
	private boolean passport;// 是否支持护照购买
	private boolean screening;// 是否需要预约筛查
	private boolean pass;
	private boolean reMark;// 是否需要观影备注
	private boolean copSys;// 是否需要绑定厂商系统
	private boolean preference;// 是否享受景区优惠
	private boolean bespeakTicket;// 是否允许该产品下单多张免费门票（门票预约使用）
	private int bctticketPriceMode;
	/**
	 * Because this field is named isPost, its accessors are isPost and setPost. JavaBeans
	 * introspection therefore sees a property called post, not isPost, and isChangeTicket likewise
	 * becomes changeTicket.
	 */
	private boolean isPost;
	private boolean isChangeTicket;
	/**
	 * The four lists are null until set and are stored by reference. ticketType and ticketTypeName
	 * are separate lists, and nothing checks that they line up by index or length.
	 */
	private List<String> exceptDate;
	private List<String> certificateType;
	private List<Integer> ticketType;
	private List<String> ticketTypeName;

	public int getTicketPriceId() {
		return ticketPriceId;
	}

	public void setTicketPriceId(int ticketPriceId) {
		this.ticketPriceId = ticketPriceId;
	}

	public String getTicketName() {
		return ticketName;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public String getEffectiveBeginDate() {
		return effectiveBeginDate;
	}

	public void setEffectiveBeginDate(String effectiveBeginDate) {
		this.effectiveBeginDate = effectiveBeginDate;
	}

	public String getEffectiveEndDate() {
		return effectiveEndDate;
	}

	public void setEffectiveEndDate(String effectiveEndDate) {
		this.effectiveEndDate = effectiveEndDate;
	}

	public String getStartSellDate() {
		return startSellDate;
	}

	public void setStartSellDate(String startSellDate) {
		this.startSellDate = startSellDate;
	}

	public String getStopSellDate() {
		return stopSellDate;
	}

	public void setStopSellDate(String stopSellDate) {
		this.stopSellDate = stopSellDate;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public String getSceneryName() {
		return sceneryName;
	}

	public void setSceneryName(String sceneryName) {
		this.sceneryName = sceneryName;
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public double getTcAmountPrice() {
		return tcAmountPrice;
	}

	public void setTcAmountPrice(double tcAmountPrice) {
		this.tcAmountPrice = tcAmountPrice;
	}

	public double getAgentPrice() {
		return agentPrice;
	}

	public void setAgentPrice(double agentPrice) {
		this.agentPrice = agentPrice;
	}

	public int getMinSaleQty() {
		return minSaleQty;
	}

	public void setMinSaleQty(int minSaleQty) {
		this.minSaleQty = minSaleQty;
	}

	public int getMaxSaleQty() {
		return maxSaleQty;
	}

	public void setMaxSaleQty(int maxSaleQty) {
		this.maxSaleQty = maxSaleQty;
	}

	public int getReserveBeforeDays() {
		return reserveBeforeDays;
	}

	public void setReserveBeforeDays(int reserveBeforeDays) {
		this.reserveBeforeDays = reserveBeforeDays;
	}

	public String getReserveBeforeTime() {
		return reserveBeforeTime;
	}

	public void setReserveBeforeTime(String reserveBeforeTime) {
		this.reserveBeforeTime = reserveBeforeTime;
	}

	public int getReserveAdvanceTime() {
		return reserveAdvanceTime;
	}

	public void setReserveAdvanceTime(int reserveAdvanceTime) {
		this.reserveAdvanceTime = reserveAdvanceTime;
	}

	public int getReserveType() {
		return reserveType;
	}

	public void setReserveType(int reserveType) {
		this.reserveType = reserveType;
	}

	public int getReserveTimes() {
		return reserveTimes;
	}

	public void setReserveTimes(int reserveTimes) {
		this.reserveTimes = reserveTimes;
	}

	public int getReserveTotalTickets() {
		return reserveTotalTickets;
	}

	public void setReserveTotalTickets(int reserveTotalTickets) {
		this.reserveTotalTickets = reserveTotalTickets;
	}

	public int getReserveIntervalDays() {
		return reserveIntervalDays;
	}

	public void setReserveIntervalDays(int reserveIntervalDays) {
		this.reserveIntervalDays = reserveIntervalDays;
	}

	public int getReserveDaysLimit() {
		return reserveDaysLimit;
	}

	public void setReserveDaysLimit(int reserveDaysLimit) {
		this.reserveDaysLimit = reserveDaysLimit;
	}

	public int getProductUnit() {
		return productUnit;
	}

	public void setProductUnit(int productUnit) {
		this.productUnit = productUnit;
	}

	public String getProductUnitName() {
		return productUnitName;
	}

	public void setProductUnitName(String productUnitName) {
		this.productUnitName = productUnitName;
	}

	public String getReservecheckWay() {
		return reservecheckWay;
	}

	public void setReservecheckWay(String reservecheckWay) {
		this.reservecheckWay = reservecheckWay;
	}

	/**
	 * Unlike isPost, this int field keeps the is prefix in its getter name, so bean tools see a
	 * property named isOpenPlat.
	 */
	public int getIsOpenPlat() {
		return isOpenPlat;
	}

	public void setIsOpenPlat(int isOpenPlat) {
		this.isOpenPlat = isOpenPlat;
	}

	public int getPostPage() {
		return postPage;
	}

	public void setPostPage(int postPage) {
		this.postPage = postPage;
	}

	public String getContainedItems() {
		return containedItems;
	}

	public void setContainedItems(String containedItems) {
		this.containedItems = containedItems;
	}

	public String getGetTicketMode() {
		return getTicketMode;
	}

	public void setGetTicketMode(String getTicketMode) {
		this.getTicketMode = getTicketMode;
	}

	public int getConsumers() {
		return consumers;
	}

	public void setConsumers(int consumers) {
		this.consumers = consumers;
	}

	public String getConsumersName() {
		return consumersName;
	}

	public void setConsumersName(String consumersName) {
		this.consumersName = consumersName;
	}

	public int getBeginAge() {
		return beginAge;
	}

	public void setBeginAge(int beginAge) {
		this.beginAge = beginAge;
	}

	public int getEndAge() {
		return endAge;
	}

	public void setEndAge(int endAge) {
		this.endAge = endAge;
	}

	public int getTheAgedNum() {
		return theAgedNum;
	}

	public void setTheAgedNum(int theAgedNum) {
		this.theAgedNum = theAgedNum;
	}

	public int getChildrenNum() {
		return childrenNum;
	}

	public void setChildrenNum(int childrenNum) {
		this.childrenNum = childrenNum;
	}

	public int getStudentNum() {
		return studentNum;
	}

	public void setStudentNum(int studentNum) {
		this.studentNum = studentNum;
	}

	public int getAdultNum() {
		return adultNum;
	}

	public void setAdultNum(int adultNum) {
		this.adultNum = adultNum;
	}

	public String getLimitCertificates() {
		return limitCertificates;
	}

	public void setLimitCertificates(String limitCertificates) {
		this.limitCertificates = limitCertificates;
	}

	public String getOnlyForCertificates() {
		return onlyForCertificates;
	}

	public void setOnlyForCertificates(String onlyForCertificates) {
		this.onlyForCertificates = onlyForCertificates;
	}

	public String getTicketPriceRemark() {
		return ticketPriceRemark;
	}

	public void setTicketPriceRemark(String ticketPriceRemark) {
		this.ticketPriceRemark = ticketPriceRemark;
	}

	/**
	 * Returns the stored nested object itself, not a copy, or null if none was set.
	 */
	public IntoParkWayBean getIntoParkWay() {
		return intoParkWay;
	}

	public void setIntoParkWay(IntoParkWayBean intoParkWay) {
		this.intoParkWay = intoParkWay;
	}

	public String getBackRule() {
		return backRule;
	}

	public void setBackRule(String backRule) {
		this.backRule = backRule;
	}

	public boolean isRealName() {
		return realName;
	}

	public void setRealName(boolean realName) {
		this.realName = realName;
	}

	public boolean isNeedIdCard() {
		return needIdCard;
	}

	public void setNeedIdCard(boolean needIdCard) {
		this.needIdCard = needIdCard;
	}

	public boolean isIntelligent() {
		return intelligent;
	}

	public void setIntelligent(boolean intelligent) {
		this.intelligent = intelligent;
	}

	public boolean isNeedMail() {
		return needMail;
	}

	public void setNeedMail(boolean needMail) {
		this.needMail = needMail;
	}

	public boolean isPassport() {
		return passport;
	}

	public void setPassport(boolean passport) {
		this.passport = passport;
	}

	public boolean isScreening() {
		return screening;
	}

	public void setScreening(boolean screening) {
		this.screening = screening;
	}

	public boolean isPass() {
		return pass;
	}

	public void setPass(boolean pass) {
		this.pass = pass;
	}

	public boolean isReMark() {
		return reMark;
	}

	public void setReMark(boolean reMark) {
		this.reMark = reMark;
	}

	public boolean isCopSys() {
		return copSys;
	}

	public void setCopSys(boolean copSys) {
		this.copSys = copSys;
	}

	public boolean isPreference() {
		return preference;
	}

	public void setPreference(boolean preference) {
		this.preference = preference;
	}

	public boolean isBespeakTicket() {
		return bespeakTicket;
	}

	public void setBespeakTicket(boolean bespeakTicket) {
		this.bespeakTicket = bespeakTicket;
	}

	public int getBctticketPriceMode() {
		return bctticketPriceMode;
	}

	public void setBctticketPriceMode(int bctticketPriceMode) {
		this.bctticketPriceMode = bctticketPriceMode;
	}

	public boolean isPost() {
		return isPost;
	}

	/**
	 * Writes the isPost field. The parameter drops the is prefix to match the bean property name
	 * post.
	 */
	public void setPost(boolean post) {
		isPost = post;
	}

	public boolean isChangeTicket() {
		return isChangeTicket;
	}

	public void setChangeTicket(boolean changeTicket) {
		isChangeTicket = changeTicket;
	}

	/**
	 * Returns the stored list itself, or null when unset. Adding to or removing from the returned
	 * list changes this record directly.
	 */
	public List<String> getExceptDate() {
		return exceptDate;
	}

	/**
	 * Keeps the caller's list without copying it, so later changes the caller makes to that list
	 * show up here and in toString.
	 */
	public void setExceptDate(List<String> exceptDate) {
		this.exceptDate = exceptDate;
	}

	public List<String> getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(List<String> certificateType) {
		this.certificateType = certificateType;
	}

	public List<Integer> getTicketType() {
		return ticketType;
	}

	/**
	 * Does not compare the new list with ticketTypeName, so the two can differ in length after
	 * separate calls.
	 */
	public void setTicketType(List<Integer> ticketType) {
		this.ticketType = ticketType;
	}

	public List<String> getTicketTypeName() {
		return ticketTypeName;
	}

	public void setTicketTypeName(List<String> ticketTypeName) {
		this.ticketTypeName = ticketTypeName;
	}

	@Override
	public String toString() {
		// Builds the text by plain concatenation, so null fields print as null. Most string fields
		// are wrapped in single quotes, but limitCertificates, onlyForCertificates and backRule
		// print unquoted. For example, backRule set to "x" appears as backRule=x. intoParkWay and
		// the lists print through their own toString.
		return "TicketBean{" +
				"ticketPriceId=" + ticketPriceId +
				", ticketName='" + ticketName + '\'' +
				", effectiveBeginDate='" + effectiveBeginDate + '\'' +
				", effectiveEndDate='" + effectiveEndDate + '\'' +
				", startSellDate='" + startSellDate + '\'' +
				", stopSellDate='" + stopSellDate + '\'' +
				", sceneryId='" + sceneryId + '\'' +
				", sceneryName='" + sceneryName + '\'' +
				", marketPrice=" + marketPrice +
				", tcAmountPrice=" + tcAmountPrice +
				", agentPrice=" + agentPrice +
				", minSaleQty=" + minSaleQty +
				", maxSaleQty=" + maxSaleQty +
				", reserveBeforeDays=" + reserveBeforeDays +
				", reserveBeforeTime='" + reserveBeforeTime + '\'' +
				", reserveAdvanceTime=" + reserveAdvanceTime +
				", reserveType=" + reserveType +
				", reserveTimes=" + reserveTimes +
				", reserveTotalTickets=" + reserveTotalTickets +
				", reserveIntervalDays=" + reserveIntervalDays +
				", reserveDaysLimit=" + reserveDaysLimit +
				", productUnit=" + productUnit +
				", productUnitName='" + productUnitName + '\'' +
				", reservecheckWay='" + reservecheckWay + '\'' +
				", isOpenPlat=" + isOpenPlat +
				", postPage=" + postPage +
				", containedItems='" + containedItems + '\'' +
				", getTicketMode='" + getTicketMode + '\'' +
				", consumers=" + consumers +
				", consumersName='" + consumersName + '\'' +
				", beginAge=" + beginAge +
				", endAge=" + endAge +
				", theAgedNum=" + theAgedNum +
				", childrenNum=" + childrenNum +
				", studentNum=" + studentNum +
				", adultNum=" + adultNum +
				", limitCertificates=" + limitCertificates +
				", onlyForCertificates=" + onlyForCertificates +
				", ticketPriceRemark='" + ticketPriceRemark + '\'' +
				", intoParkWay=" + intoParkWay +
				", backRule=" + backRule +
				", realName=" + realName +
				", needIdCard=" + needIdCard +
				", intelligent=" + intelligent +
				", needMail=" + needMail +
				", passport=" + passport +
				", screening=" + screening +
				", pass=" + pass +
				", reMark=" + reMark +
				", copSys=" + copSys +
				", preference=" + preference +
				", bespeakTicket=" + bespeakTicket +
				", bctticketPriceMode=" + bctticketPriceMode +
				", isPost=" + isPost +
				", isChangeTicket=" + isChangeTicket +
				", exceptDate=" + exceptDate +
				", certificateType=" + certificateType +
				", ticketType=" + ticketType +
				", ticketTypeName=" + ticketTypeName +
				'}';
	}

	/**
	 * Declared static, so it holds no reference to an enclosing TicketBean and can be created,
	 * serialized and deserialized on its own. A TicketBean stream includes it whenever intoParkWay
	 * is non-null, and its own serialVersionUID governs its compatibility separately from the
	 * outer class.
	 */
	public static class IntoParkWayBean implements Serializable {
		/**
		 * 入园方式
		 */
		private static final long serialVersionUID = 2812071365781593014L;
		/**
		 * An int flag, not a boolean, so any value is stored as given. exchangeTime and
		 * exchangeAddress are neither cleared nor checked when this says no exchange is needed.
		 */
		private int isNeedChangeTicket;// 是否需要换取实体票
		private String exchangeTime;// 换取实体票时间
		private String exchangeAddress;// 换取实体票地址
		/**
		 * Null until set and held by reference. Its elements are boxed Integers, so the list may
		 * also contain null entries.
		 */
		private List<Integer> exchangeVoucher;// 换取实体票所需凭证

		public int getIsNeedChangeTicket() {
			return isNeedChangeTicket;
		}

		public void setIsNeedChangeTicket(int isNeedChangeTicket) {
			this.isNeedChangeTicket = isNeedChangeTicket;
		}

		public String getExchangeTime() {
			return exchangeTime;
		}

		public void setExchangeTime(String exchangeTime) {
			this.exchangeTime = exchangeTime;
		}

		public String getExchangeAddress() {
			return exchangeAddress;
		}

		public void setExchangeAddress(String exchangeAddress) {
			this.exchangeAddress = exchangeAddress;
		}

		/**
		 * Returns the stored list itself, so changes through it affect this object and any
		 * TicketBean that points to it.
		 */
		public List<Integer> getExchangeVoucher() {
			return exchangeVoucher;
		}

		/**
		 * Stores the caller's list without copying. Serializing the enclosing record then also
		 * needs this list's runtime class to be serializable.
		 */
		public void setExchangeVoucher(List<Integer> exchangeVoucher) {
			this.exchangeVoucher = exchangeVoucher;
		}

		@Override
		public String toString() {
			// TicketBean.toString calls this when intoParkWay is non-null. When intoParkWay is
			// null, concatenation prints null there instead and this method is not reached.
			return "IntoParkWayBean{" +
					"isNeedChangeTicket=" + isNeedChangeTicket +
					", exchangeTime='" + exchangeTime + '\'' +
					", exchangeAddress='" + exchangeAddress + '\'' +
					", exchangeVoucher=" + exchangeVoucher +
					'}';
		}
	}

}
