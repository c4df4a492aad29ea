package com.jallanex.auto.template;

/** MapperXML模板 */
public interface MapperXmlModel {

  /** model */
  String MODEL =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<!DOCTYPE mapper PUBLIC \"-//mybatis.org//DTD Mapper 3.0//EN\"\n"
          + "\t\t\t\t\"http://mybatis.org/dtd/mybatis-3-mapper.dtd\">\n"
          + "<mapper namespace=\"s-mapper.model.ModelMapper\">\n"
          + "\n"
          + "  <!-- 通用查询映射结果 -->\n"
          + "  <resultMap id=\"BaseResultMap\" type=\"s-entity.model.Model\">\n"
          + "s-result  </resultMap>\n"
          + "\n"
          + "  <!-- 通用查询结果列 -->\n"
          + "  <sql id=\"Base_Column_List\">\n"
          + "s-column  </sql>\n"
          + "\n"
          + "</mapper>\n"
          + "\n";
}
