package com.elnetix.sjprint.xml.bindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para configurationType complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="configurationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http.//url.al.sitioweb.com/schema}printer"/>
 *         &lt;element ref="{http.//url.al.sitioweb.com/schema}spool"/>
 *         &lt;element ref="{http.//url.al.sitioweb.com/schema}document"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="active" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "configurationType", propOrder = {
    "printer",
    "spool",
    "document"
})
public class ConfigurationType {

    // Element order in the XML must follow propOrder: printer, spool, document. required only
    // shapes a generated schema, so unmarshalling without a schema leaves this null when the
    // element is absent.
    @XmlElement(required = true)
    protected Printer printer;
    @XmlElement(required = true)
    protected Spool spool;
    @XmlElement(required = true)
    protected Document document;
    // A required attribute, but without schema validation a missing id is read as null.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Primitive field: an absent or unparsable attribute leaves it false, which cannot be told
    // apart from active="false".
    @XmlAttribute(name = "active", required = true)
    protected boolean active;

    /**
     * Obtiene el valor de la propiedad printer.
     * 
     * @return
     *     possible object is
     *     {@link Printer }
     *     
     */
    public Printer getPrinter() {
        // Null when the configuration had no printer element and nothing set it.
        return printer;
    }

    /**
     * Define el valor de la propiedad printer.
     * 
     * @param value
     *     allowed object is
     *     {@link Printer }
     *     
     */
    public void setPrinter(Printer value) {
        this.printer = value;
    }

    /**
     * Obtiene el valor de la propiedad spool.
     * 
     * @return
     *     possible object is
     *     {@link Spool }
     *     
     */
    public Spool getSpool() {
        return spool;
    }

    /**
     * Define el valor de la propiedad spool.
     * 
     * @param value
     *     allowed object is
     *     {@link Spool }
     *     
     */
    public void setSpool(Spool value) {
        this.spool = value;
    }

    /**
     * Obtiene el valor de la propiedad document.
     * 
     * @return
     *     possible object is
     *     {@link Document }
     *     
     */
    public Document getDocument() {
        return document;
    }

    /**
     * Define el valor de la propiedad document.
     * 
     * @param value
     *     allowed object is
     *     {@link Document }
     *     
     */
    public void setDocument(Document value) {
        this.document = value;
    }

    /**
     * Obtiene el valor de la propiedad id.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Define el valor de la propiedad id.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Obtiene el valor de la propiedad active.
     * 
     */
    public boolean isActive() {
        // Also false when the attribute was missing; see the field.
        return active;
    }

    /**
     * Define el valor de la propiedad active.
     * 
     */
    public void setActive(boolean value) {
        this.active = value;
    }


    /**
     * <p>Clase Java anónima para complex type.
     * 
     * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{http.//url.al.sitioweb.com/schema}copies"/>
     *         &lt;element ref="{http.//url.al.sitioweb.com/schema}mediaSize"/>
     *         &lt;element ref="{http.//url.al.sitioweb.com/schema}fitToPage"/>
     *         &lt;element ref="{http.//url.al.sitioweb.com/schema}quality"/>
     *         &lt;element ref="{http.//url.al.sitioweb.com/schema}sides"/>
     *         &lt;element ref="{http.//url.al.sitioweb.com/schema}orientation"/>
     *       &lt;/sequence>
     *       &lt;attribute name="mode" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="password" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "copies",
        "mediaSize",
        "fitToPage",
        "quality",
        "sides",
        "orientation"
    })
    public static class Document {

        // Document elements must appear in propOrder order. copies has no @XmlElement, but field
        // access still binds it. Being an int, it reads 0 when the element is missing.
        protected int copies;
        @XmlElement(required = true)
        protected String mediaSize;
        // Reads false when the element is missing, the same as an explicit false.
        protected boolean fitToPage;
        // quality, sides, orientation and mediaSize are kept as free strings. This class checks
        // none of their values.
        @XmlElement(required = true)
        protected String quality;
        @XmlElement(required = true)
        protected String sides;
        @XmlElement(required = true)
        protected String orientation;
        // Carried as an attribute of the document element, not as a child element.
        @XmlAttribute(name = "mode", required = true)
        protected String mode;
        // Optional: null when the attribute is absent. That is different from an empty string.
        @XmlAttribute(name = "password")
        protected String password;

        /**
         * Obtiene el valor de la propiedad copies.
         * 
         */
        public int getCopies() {
            return copies;
        }

        /**
         * Define el valor de la propiedad copies.
         * 
         */
        public void setCopies(int value) {
            this.copies = value;
        }

        /**
         * Obtiene el valor de la propiedad mediaSize.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMediaSize() {
            return mediaSize;
        }

        /**
         * Define el valor de la propiedad mediaSize.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMediaSize(String value) {
            this.mediaSize = value;
        }

        /**
         * Obtiene el valor de la propiedad fitToPage.
         * 
         */
        public boolean isFitToPage() {
            return fitToPage;
        }

        /**
         * Define el valor de la propiedad fitToPage.
         * 
         */
        public void setFitToPage(boolean value) {
            this.fitToPage = value;
        }

        /**
         * Obtiene el valor de la propiedad quality.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getQuality() {
            return quality;
        }

        /**
         * Define el valor de la propiedad quality.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setQuality(String value) {
            this.quality = value;
        }

        /**
         * Obtiene el valor de la propiedad sides.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSides() {
            return sides;
        }

        /**
         * Define el valor de la propiedad sides.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSides(String value) {
            this.sides = value;
        }

        /**
         * Obtiene el valor de la propiedad orientation.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getOrientation() {
            return orientation;
        }

        /**
         * Define el valor de la propiedad orientation.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setOrientation(String value) {
            this.orientation = value;
        }

        /**
         * Obtiene el valor de la propiedad mode.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMode() {
            return mode;
        }

        /**
         * Define el valor de la propiedad mode.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMode(String value) {
            this.mode = value;
        }

        /**
         * Obtiene el valor de la propiedad password.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPassword() {
            return password;
        }

        /**
         * Define el valor de la propiedad password.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setPassword(String value) {
            this.password = value;
        }

    }


    /**
     * <p>Clase Java anónima para complex type.
     * 
     * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Printer {

        /**
         * The only printer setting this binding carries; null if the attribute is missing and no
         * schema validation is done.
         */
        @XmlAttribute(name = "name", required = true)
        protected String name;

        /**
         * Obtiene el valor de la propiedad name.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            return name;
        }

        /**
         * Define el valor de la propiedad name.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

    }


    /**
     * <p>Clase Java anónima para complex type.
     * 
     * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="check_every" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
     *       &lt;attribute name="inputPath" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="expression" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Spool {

        /**
         * Bound to the XML attribute spelled check_every. The int field reads 0 when the attribute
         * is absent, so callers cannot tell a missing value from an explicit 0.
         */
        @XmlAttribute(name = "check_every", required = true)
        protected int checkEvery;
        /**
         * Required in the schema, but it stays null if missing without validation.
         */
        @XmlAttribute(name = "inputPath", required = true)
        protected String inputPath;
        /**
         * Optional: null when the attribute is absent.
         */
        @XmlAttribute(name = "expression")
        protected String expression;

        /**
         * Obtiene el valor de la propiedad checkEvery.
         * 
         */
        public int getCheckEvery() {
            return checkEvery;
        }

        /**
         * Define el valor de la propiedad checkEvery.
         * 
         */
        public void setCheckEvery(int value) {
            this.checkEvery = value;
        }

        /**
         * Obtiene el valor de la propiedad inputPath.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInputPath() {
            return inputPath;
        }

        /**
         * Define el valor de la propiedad inputPath.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInputPath(String value) {
            this.inputPath = value;
        }

        /**
         * Obtiene el valor de la propiedad expression.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getExpression() {
            return expression;
        }

        /**
         * Define el valor de la propiedad expression.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setExpression(String value) {
            this.expression = value;
        }

    }

}
