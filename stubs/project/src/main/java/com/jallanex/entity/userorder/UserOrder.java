// 替身: 代表目标Spring + MyBatis-Plus项目里的实体类, 仅供AutoCreate读取, 本项目不编译它
package com.jallanex.entity.userorder;

import com.jallanex.entity.base.BaseEntityArchiveWithUserId;
import lombok.Getter;
import lombok.Setter;

/** 用户订单 */
@Setter
@Getter
public class UserOrder extends BaseEntityArchiveWithUserId {

  /** 订单号 */
  private String orderNo;

  /** 金额 */
  private Long amount;
}
