/*
 * Deserializes objects whose class descriptors carry a one-byte tag, and resolves classes through
 * a supplied ClassLoader before the stream's default lookup. It reads the format
 * DescriptorObjectOutputStream writes: tag 0 comes before a full standard descriptor, and tag 1
 * comes before only a class name.
 */
package com.es.tjl.net.tcp.buffer;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

class ClassLoaderObjectInputStream extends ObjectInputStream {

    final AbstractIoBuffer client;

    final ClassLoader classLoader;

    ClassLoaderObjectInputStream(AbstractIoBuffer client,InputStream in,ClassLoader classLoader) throws IOException{
        super(in);
        this.client=client;
        this.classLoader=classLoader;
    }

    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException,ClassNotFoundException{
        int type=read();
        // A negative read means the stream ended before the tag byte, so EOF is raised instead of
        // the value being taken as a tag.
        if(type<0){
            throw new EOFException();
        }
        switch(type){
            case 0:
                return super.readClassDescriptor();
            case 1:
                String className=readUTF();
                // The class is initialized through the given loader and its descriptor is built
                // locally, so for tag 1 no field layout travels on the wire.
                Class<?>clazz=Class.forName(className, true, classLoader);
                return ObjectStreamClass.lookup(clazz);
            default:
                throw new StreamCorruptedException("Unexpected class descriptor type: " + type);
        }
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc)throws IOException,ClassNotFoundException{
        String name=desc.getName();
        try{
            return Class.forName(name,false,classLoader);
        }
        catch(ClassNotFoundException ex){
            // Falls back to default resolution when the supplied loader cannot find the class.
            return super.resolveClass(desc);
        }
    }
}
