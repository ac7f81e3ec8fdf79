/*
 * Castor-bound XML node that adds validation and XML reading and writing on top of the tree-node
 * fields it inherits from TreeNodeType; TreeDataMgr fills one per form through BeanUtils and
 * marshals them inside a TreeNodeInfo.
 */
package com.telvetor.vantage.commons;

/**
 * Class TreeNode.
 */

public class TreeNode extends com.telvetor.vantage.commons.TreeNodeType 
implements java.io.Serializable {
	
    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a ValidationException maps to false; any other exception from validate
            // propagates to the caller.
            return false;
        }
        return true;
    }
    
    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }
    
    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }
    
    /**
     * Method unmarshal.
     * 
     * @param reader
     * 
     * @return TreeNode
     */
    public static com.telvetor.vantage.commons.TreeNode unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        
        // The cast matches because Castor is asked to build a TreeNode from the reader.
        return (com.telvetor.vantage.commons.TreeNode) org.exolab.castor.xml.Unmarshaller.unmarshal(com.telvetor.vantage.commons.TreeNode.class, reader);
    }

    /**
     * Method validate
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Throws ValidationException when this object, inherited fields included, breaks its
        // Castor descriptor rules.
        validator.validate(this);
        
    }
    
}
