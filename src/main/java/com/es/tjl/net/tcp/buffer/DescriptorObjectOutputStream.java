/*
 * Serializes objects and puts a tag byte before each class descriptor, which
 * ClassLoaderObjectInputStream reads back.
 */
package com.es.tjl.net.tcp.buffer;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;

class DescriptorObjectOutputStream extends ObjectOutputStream {

    final AbstractIoBuffer client;

    DescriptorObjectOutputStream(AbstractIoBuffer client,OutputStream out) throws IOException{
        super(out);
        this.client=client;
    }

    @Override
    protected void writeClassDescriptor(ObjectStreamClass desc)throws IOException{
        try{
            // Serializable classes go out as tag 1 plus the class name only; other classes, and
            // ones not found by name here, get tag 0 and the full standard descriptor.
            Class<?>clazz=Class.forName(desc.getName());
            if(!Serializable.class.isAssignableFrom(clazz)){
                write(0);
                super.writeClassDescriptor(desc);
            }
            else{
                write(1);
                writeUTF(desc.getName());
            }
        }
        catch(ClassNotFoundException ex){
            write(0);
            super.writeClassDescriptor(desc);
        }
    }
}
