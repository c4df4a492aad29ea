/*
 * Holds the marker strings that appear inside the code templates, such as s-entity, s-mapper,
 * s-author and s-date, each marking a spot for a package, author or date value.
 */
package com.jallanex.auto.template;

/** 系统唯一标志 */
public interface Common {

  /** 全局model、Model声明 */
  String PACKAGE_MODEL = "model";

  /**
   * Matches the class-name stem in the templates, as in ModelDO or ModelMapper, while
   * PACKAGE_MODEL matches the lowercase package segment, as in s-do.model.
   */
  String CLASS_MODEL = "Model";

  /** 作者 */
  String AUTHOR = "s-author";

  /** 时间 */
  String DATE = "s-date";

  /** entity目录 */
  String ENTITY_PACKAGE = "s-entity";

  /** dataobject目录 */
  String DO_PACKAGE = "s-do";

  /** mapper目录 */
  String MAPPER_PACKAGE = "s-mapper";

  /** mapper映射值 */
  String MAP_RESULT = "s-result";

  /** result列 */
  String MAP_COLUMN = "s-column";

  /** service目录 */
  String SERVICE_PACKAGE = "s-service";

  /** form目录 */
  String FORM_PACKAGE = "s-form";

  /** VO目录 */
  String VO_PACKAGE = "s-vo";

  /** url */
  String URL = "s-url";

  /** controller目录 */
  String CONTROLLER_PACKAGE = "s-controller";
}
