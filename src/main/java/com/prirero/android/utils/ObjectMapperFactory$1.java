/*
 * Deserializer modifier that ObjectMapperFactory registers on its shared mapper. For each bean
 * type Jackson builds a deserializer for, it wraps the one for SpotManRowNavDoc in
 * SpotManRowNavDocDeserializer and passes every other type through unchanged.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.SpotManRowNavDocDeserializer;

final class ObjectMapperFactory$1 extends BeanDeserializerModifier
{
            @Override
            public final JsonDeserializer<?> modifyDeserializer(
                    DeserializationConfig config,
                    BeanDescription beanDesc,
                    JsonDeserializer<?> deserializer) {
                Class beanClass = beanDesc.getBeanClass();
                // The classes are compared by identity, so subclasses of SpotManRowNavDoc keep
                // Jackson's plain deserializer.
                if (beanClass == SpotManRowNavDoc.class) {
                    return new SpotManRowNavDocDeserializer(deserializer);
                }
                return deserializer;
            }
        }
