package com.jallanex.auto.template;

/** Mapper模板 */
public interface MapperModel {

  /** model */
  String MODEL =
      "package s-mapper.model;\n"
          + "\n"
          + "import com.baomidou.mybatisplus.core.mapper.BaseMapper;\n"
          + "import s-entity.model.Model;\n"
          + "\n"
          + "/**\n"
          + " * @author: s-author\n"
          + " * @date: s-date\n"
          + " */\n"
          + "public interface ModelMapper extends BaseMapper<Model> {}\n";
}
