package com.jallanex.auto.template;

/** DO模板 */
public interface DOModel {

  /** model */
  String MODEL =
      "package s-do.model;\n"
          + "\n"
          + "import s-entity.model.Model;\n"
          + "import lombok.Getter;\n"
          + "import lombok.Setter;\n"
          + "import lombok.ToString;\n"
          + "\n"
          + "/**\n"
          + " * @author: s-author\n"
          + " * @date: s-date\n"
          + " */\n"
          + "@Setter\n"
          + "@Getter\n"
          + "@ToString\n"
          + "public class ModelDO extends Model {}";
}
