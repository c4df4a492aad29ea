package com.jallanex.auto.template;

/** service模板 */
public interface ServiceModel {

  /** model */
  String MODEL =
      "package s-service.model;\n"
          + "\n"
          + "import com.baomidou.mybatisplus.extension.service.IService;\n"
          + "import s-entity.model.Model;\n"
          + "\n"
          + "/**\n"
          + " * @author: s-author\n"
          + " * @date: s-date\n"
          + " */\n"
          + "public interface ModelService extends IService<Model> {}\n";
  /** impl */
  String IMPL_MODEL =
      "package s-service.model.impl;\n"
          + "\n"
          + "import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;\n"
          + "import s-entity.model.Model;\n"
          + "import s-mapper.model.ModelMapper;\n"
          + "import s-service.model.ModelService;\n"
          + "import org.springframework.stereotype.Service;\n"
          + "\n"
          + "/**\n"
          + " * @author: s-author\n"
          + " * @date: s-date\n"
          + " */\n"
          + "@Service\n"
          + "public class ModelServiceImpl extends ServiceImpl<ModelMapper, Model>\n"
          + "    implements ModelService {}";
}
