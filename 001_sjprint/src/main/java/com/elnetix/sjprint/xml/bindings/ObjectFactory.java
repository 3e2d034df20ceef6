package com.elnetix.sjprint.xml.bindings;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Este objeto contiene métodos fábrica para cada 
 * clase de contenido del esquema derivado incluido en este paquete Java.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Configurations_QNAME = new QName("http.//url.al.sitioweb.com/schema", "configurations");

    public ObjectFactory() {
    }

    /**
     * 
     * @return
     *     the new instance of {@link ConfigurationType.Spool }
     *     
     */
    public ConfigurationType.Spool createConfigurationTypeSpool() {
        // JAXB and callers use these methods to create the nested classes; each call returns a
        // new, empty instance.
        return new ConfigurationType.Spool();
    }

    /**
     * 
     * @return
     *     the new instance of {@link ConfigurationsType }
     *     
     */
    public ConfigurationsType createConfigurationsType() {
        return new ConfigurationsType();
    }

    /**
     * 
     * @return
     *     the new instance of {@link ConfigurationType.Document }
     *     
     */
    public ConfigurationType.Document createConfigurationTypeDocument() {
        return new ConfigurationType.Document();
    }

    /**
     * 
     * @return
     *     the new instance of {@link ConfigurationType }
     *     
     */
    public ConfigurationType createConfigurationType() {
        return new ConfigurationType();
    }

    /**
     * 
     * @return
     *     the new instance of {@link ConfigurationType.Printer }
     *     
     */
    public ConfigurationType.Printer createConfigurationTypePrinter() {
        return new ConfigurationType.Printer();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConfigurationsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http.//url.al.sitioweb.com/schema", name = "configurations")
    public JAXBElement<ConfigurationsType> createConfigurations(ConfigurationsType value) {
        // A null scope makes this a global element declaration. The value is wrapped, not copied.
        return new JAXBElement<ConfigurationsType>(_Configurations_QNAME, ConfigurationsType.class, null, value);
    }

}
